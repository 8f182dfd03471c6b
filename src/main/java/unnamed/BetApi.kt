package unnamed

import com.evneren.eightpm4d.server.body.PlaceBetParam
import com.evneren.eightpm4d.server.response.BetCover
import com.evneren.eightpm4d.server.response.JsonBetTwo
import com.evneren.eightpm4d.server.response.JsonData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BetApi {
    @GET("bet-two-data")
    fun getBetTwoData(): ServiceCall<JsonBetTwo>

    @POST("place-bet")
    fun placeBet(@Body param: PlaceBetParam): ServiceCall<JsonData<BetCover>>
}
