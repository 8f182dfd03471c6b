/*
 * Retrofit endpoints that post a deposit body; each call returns a ServiceCall of its own response
 * type.
 */
package unnamed

import com.evneren.eightpm4d.server.body.AddDepositParams
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface DepositApi {
    /**
     * A bank deposit answers with a bare RootResponse that has no payload.
     */
    @POST("add-bank-deposit")
    fun addBankDeposit(@Body param: AddDepositParams): ServiceCall<RootResponse>

    /** The data is the URL of the gateway page. */
    @POST("add-gateway-deposit")
    fun addGatewayDeposit(@Body param: AddDepositParams): ServiceCall<JsonData<String>>
}
