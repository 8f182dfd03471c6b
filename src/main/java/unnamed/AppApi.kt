/*
 * Retrofit interface for app-wide data: the latest version for a platform, CMS content, master
 * data, blog and promotions. Paths are relative, so they resolve against the Retrofit base URL.
 */
package unnamed

import com.evneren.eightpm4d.server.response.AllBlogCover
import com.evneren.eightpm4d.server.response.JsonCmsData
import com.evneren.eightpm4d.server.response.JsonGetVersion
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.MasterDataCover
import com.evneren.eightpm4d.server.response.Promotion
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {
    @GET("latest-version")
    fun getLatestVersion(@Query("platform") platform: String): ServiceCall<JsonGetVersion>

    @GET("cms")
    fun getCmsData(): ServiceCall<JsonCmsData>

    @GET("master-data")
    fun getMasterData(): ServiceCall<JsonData<MasterDataCover>>

    @GET("blog")
    fun getBlog(): ServiceCall<JsonData<AllBlogCover>>

    /**
     * The promotion list may contain null entries.
     */
    @GET("promotions")
    fun getPromotions(): ServiceCall<JsonData<ArrayList<Promotion?>>>
}
