package unnamed

import com.evneren.eightpm4d.server.body.TransferUserWalletParams
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.JsonWalletBalance
import com.evneren.eightpm4d.server.response.PaymentGateway
import com.evneren.eightpm4d.server.response.RootResponse
import com.evneren.eightpm4d.server.response.WithdrawalMasterDataCover
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface WalletApi {
    @POST("transfer")
    fun transfer(@Body param: TransferUserWalletParams): ServiceCall<RootResponse>

    @GET("wallet-balance")
    fun getWalletBalance(): ServiceCall<JsonWalletBalance>

    @GET("withdrawal-master-data")
    fun getWithdrawalMasterData(): ServiceCall<JsonData<WithdrawalMasterDataCover>>

    @FormUrlEncoded
    @POST("withdraw")
    fun withdraw(@Field("bank_id") bankId: String?, @Field("amount") amount: String): ServiceCall<RootResponse>

    /** The notice shown above the deposit form. */
    @GET("deposit-master-data")
    fun getDepositMasterData(): ServiceCall<JsonData<String>>

    @GET("payment-gateway-list")
    fun getPaymentGatewayList(): ServiceCall<JsonData<ArrayList<PaymentGateway?>>>
}
