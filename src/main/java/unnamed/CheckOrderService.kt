/*
 * A Retrofit interface for placing a bet and checking orders; its paths resolve against the base
 * URL the service is created with.
 */
package unnamed

import com.evneren.eightpm4d.server.body.PlaceBetTwoParam
import com.evneren.eightpm4d.server.body.ReBuyCancelBetParam
import com.evneren.eightpm4d.server.response.JsonBetTwo
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.ReBetCover
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CheckOrderService {
    @POST("place-bet-two")
    fun placeBetTwo(@Body param: PlaceBetTwoParam): ServiceCall<JsonBetTwo>

    /**
     * Shares its path with the POST overload below; Retrofit tells the two apart by HTTP method,
     * and this one sends no body.
     */
    @GET("check-order")
    fun checkOrder(): ServiceCall<JsonBetTwo>

    /** Checks an earlier order before it is bet again. */
    @POST("check-order")
    fun checkOrder(@Body param: ReBuyCancelBetParam): ServiceCall<JsonData<ReBetCover>>
}
