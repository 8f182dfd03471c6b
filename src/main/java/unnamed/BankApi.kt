/*
 * Retrofit interface to read the bank list and to remove a bank by posting RemoveBankParam.
 */
package unnamed

import com.evneren.eightpm4d.server.body.RemoveBankParam
import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BankApi {
    @GET("bank-list")
    fun getBankList(): ServiceCall<JsonData<ArrayList<Bank?>>>

    @POST("remove-bank")
    fun removeBank(@Body param: RemoveBankParam): ServiceCall<RootResponse>
}
