/*
 * Retrofit endpoints for account changes. Each one POSTs its body to a path relative to the
 * client's base URL and returns a ServiceCall. Adding a bank and changing the password return only
 * the bare envelope. Updating the profile returns the user inside data.
 */
package unnamed

import com.evneren.eightpm4d.server.body.AddBankParams
import com.evneren.eightpm4d.server.body.ChangePasswordParams
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.RootResponse
import com.evneren.eightpm4d.server.response.User
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {
    @POST("add-bank")
    fun addBank(@Body param: AddBankParams): ServiceCall<RootResponse>

    @POST("change-password")
    fun changePassword(@Body param: ChangePasswordParams): ServiceCall<RootResponse>

    @POST("update-profile")
    fun updateProfile(@Body param: User): ServiceCall<JsonData<User>>
}
