/*
 * Retrofit endpoint that posts the chosen package to update-package and returns the server's root
 * response.
 */
package unnamed

import com.evneren.eightpm4d.server.body.UpdatePackageParam
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PackageApi {
    @POST("update-package")
    fun updatePackage(@Body param: UpdatePackageParam): ServiceCall<RootResponse>
}
