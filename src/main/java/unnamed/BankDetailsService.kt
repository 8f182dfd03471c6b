/*
 * Retrofit interface that reads bank details, returned inside a User object.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.User
import retrofit2.http.GET

interface BankDetailsService {
    @GET("bank-details")
    fun getBankDetails(): ServiceCall<JsonData<User>>
}
