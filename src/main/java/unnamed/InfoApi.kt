/*
 * Retrofit call for the "info" path, parsed as package info wrapped in JsonData.
 */
package unnamed

import com.evneren.eightpm4d.server.response.GetPackageInfoCover
import com.evneren.eightpm4d.server.response.JsonData
import retrofit2.http.GET

interface InfoApi {
    @GET("info")
    fun getInfo(): ServiceCall<JsonData<GetPackageInfoCover>>
}
