/*
 * Retrofit endpoints for referrals: the member's referral detail, one page of referral users, and
 * setting a custom referral name.
 */
package unnamed

import com.evneren.eightpm4d.server.body.ReferralCustomNameParam
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.JsonMyReferralUser
import com.evneren.eightpm4d.server.response.ReferralUser
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The referral-user-list and referral-custom-name paths are the same endpoints as in AffiliateApi. */
interface ReferralApi {
    @GET("referral-detail")
    fun getReferralDetail(): ServiceCall<JsonData<ReferralUser>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so either paging argument may
     * be omitted.
     */
    @GET("referral-user-list")
    fun getReferralUserList(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?
    ): ServiceCall<JsonMyReferralUser>

    @POST("referral-custom-name")
    fun updateCustomName(@Body param: ReferralCustomNameParam): ServiceCall<RootResponse>
}
