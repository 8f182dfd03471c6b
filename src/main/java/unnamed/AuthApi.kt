/*
 * Retrofit interface for logging in with the form fields mobile and password, and for registering
 * with a JSON body.
 */
package unnamed

import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel
import com.evneren.eightpm4d.server.response.JsonLogin
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("mobile") mobile: String, @Field("password") password: String): ServiceCall<JsonLogin>

    @POST("social-register")
    fun register(@Body model: SocialRegisterModel): ServiceCall<JsonLogin>
}
