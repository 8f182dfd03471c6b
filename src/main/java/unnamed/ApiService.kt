/*
 * Retrofit interface for two calls: posting UpdateFcmParams to update-fcm and reading the wallet
 * balance. Each returns a ServiceCall.
 */
package unnamed

import com.evneren.eightpm4d.server.body.UpdateFcmParams
import com.evneren.eightpm4d.server.response.JsonWalletBalance
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @POST("update-fcm")
    fun updateFcm(@Body param: UpdateFcmParams): ServiceCall<RootResponse>

    @GET("wallet-balance")
    fun getWalletBalance(): ServiceCall<JsonWalletBalance>
}
