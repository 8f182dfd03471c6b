package unnamed

import com.evneren.eightpm4d.server.body.TransferUserWalletParams
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface WalletApi {
    @POST("transfer")
    fun transfer(@Body param: TransferUserWalletParams): c42<RootResponse>
}
