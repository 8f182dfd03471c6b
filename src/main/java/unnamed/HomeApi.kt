/*
 * Retrofit calls for home data and drawer data; the drawer call shares the "info" path with
 * InfoApi but parses it as JsonDrawerNavData.
 */
package unnamed

import com.evneren.eightpm4d.server.response.HomeCover
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.JsonDrawerNavData
import retrofit2.http.GET

interface HomeApi {
    @GET("home")
    fun getHome(): ServiceCall<JsonData<HomeCover>>

    @GET("info")
    fun getDrawerNav(): ServiceCall<JsonDrawerNavData>
}
