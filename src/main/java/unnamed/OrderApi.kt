/*
 * A Retrofit interface with one POST to "cancel-bet" that sends the parameters as the request body
 * and returns a ServiceCall of RootResponse.
 */
package unnamed

import com.evneren.eightpm4d.server.body.ReBuyCancelBetParam
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApi {
    @POST("cancel-bet")
    fun cancelBet(@Body param: ReBuyCancelBetParam): ServiceCall<RootResponse>
}
