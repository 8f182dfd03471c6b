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
    fun placeBetTwo(@Body param: PlaceBetTwoParam): c42<JsonBetTwo>

    @GET("check-order")
    fun checkOrder(): c42<JsonBetTwo>

    /** Checks an earlier order before it is bet again. */
    @POST("check-order")
    fun checkOrder(@Body param: ReBuyCancelBetParam): c42<JsonData<ReBetCover>>
}
