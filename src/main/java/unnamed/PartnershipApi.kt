/*
 * Retrofit GET of the partnership endpoint, parsed as JsonPartnership.
 */
package unnamed

import com.evneren.eightpm4d.server.response.JsonPartnership
import retrofit2.http.GET

interface PartnershipApi {
    @GET("partnership")
    fun getPartnership(): ServiceCall<JsonPartnership>
}
