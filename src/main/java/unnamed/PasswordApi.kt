/*
 * Retrofit POST of reset-password parameters to reset-password, answered with the server's root
 * response.
 */
package unnamed

import com.evneren.eightpm4d.server.body.ResetPasswordParams
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PasswordApi {
    @POST("reset-password")
    fun resetPassword(@Body param: ResetPasswordParams): ServiceCall<RootResponse>
}
