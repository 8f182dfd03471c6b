/*
 * Declares the Retrofit endpoints for the affiliate features: referral users, commission reports
 * and summaries, commission plans, affiliate groups and downline members. Every method returns a
 * ServiceCall typed to its response model rather than running the request itself. Callers build an
 * instance with RetrofitFactory.create(AffiliateApi::class.java, baseUrl, 60L) and hand the call
 * to a view model's request together with success and error handlers. GET methods pass their
 * inputs as query parameters and POST methods send a single body object. Paths are relative, so
 * Retrofit resolves them against the base URL given to the factory.
 */
package unnamed

import com.evneren.eightpm4d.server.body.AddAffiliateMemberParam
import com.evneren.eightpm4d.server.body.AddCommPlanParam
import com.evneren.eightpm4d.server.body.ChangeAffiliateGroupParam
import com.evneren.eightpm4d.server.body.ReferralCustomNameParam
import com.evneren.eightpm4d.server.response.JsonAddCommPlanMasterData
import com.evneren.eightpm4d.server.response.JsonBonusCommission
import com.evneren.eightpm4d.server.response.JsonGetAffiliateGroup
import com.evneren.eightpm4d.server.response.JsonGetAffiliateSummary
import com.evneren.eightpm4d.server.response.JsonGetCommPlan
import com.evneren.eightpm4d.server.response.JsonGetDownline
import com.evneren.eightpm4d.server.response.JsonMyReferralUser
import com.evneren.eightpm4d.server.response.JsonReferral
import com.evneren.eightpm4d.server.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AffiliateApi {
    /**
     * Both paging values are nullable, and Retrofit leaves a null query parameter off the URL, so
     * callers can omit paging entirely.
     */
    @GET("referral-user-list")
    fun getReferralUserList(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?
    ): ServiceCall<JsonMyReferralUser>

    @GET("addCommPlanMasterData")
    fun getAddCommPlanMasterData(): ServiceCall<JsonAddCommPlanMasterData>

    /**
     * fdate and tdate are sent as the strings the caller supplies, and no date format is checked
     * here; paging and the range can each be dropped by passing null.
     */
    @GET("affiliate-commission")
    fun getAffiliateCommission(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?
    ): ServiceCall<JsonBonusCommission>

    @GET("affiliate-summary")
    fun getAffiliateSummary(
        @Query("fdate") fdate: String?, @Query("tdate") tdate: String?
    ): ServiceCall<JsonGetAffiliateSummary>

    @GET("referral")
    fun getReferral(): ServiceCall<JsonReferral>

    /**
     * The POST endpoints that return RootResponse get back only the common response envelope, not
     * a typed payload.
     */
    @POST("add-new-member")
    fun addNewMember(@Body param: AddAffiliateMemberParam): ServiceCall<RootResponse>

    @GET("getCommPlan")
    fun getCommPlan(): ServiceCall<JsonGetCommPlan>

    @POST("addCommPlan")
    fun addCommPlan(@Body param: AddCommPlanParam): ServiceCall<RootResponse>

    /**
     * CallbackDispatcher4 kind 13 calls this with the affiliate's username and the chosen group id
     * as an Int, and only after group validation passes.
     */
    @POST("change-aff-group")
    fun changeAffiliateGroup(@Body param: ChangeAffiliateGroupParam): ServiceCall<RootResponse>

    @GET("list-aff-group")
    fun getAffiliateGroupList(): ServiceCall<JsonGetAffiliateGroup>

    @POST("referral-custom-name")
    fun setReferralCustomName(@Body param: ReferralCustomNameParam): ServiceCall<RootResponse>

    /**
     * Combines paging, a username filter and a date range; any null argument is left off, so an
     * all-null call asks for the list with no filters at all.
     */
    @GET("downline-list")
    fun getDownlineList(
        @Query("page") page: Int?,
        @Query("item_per_page") itemPerPage: Int?,
        @Query("username") username: String?,
        @Query("fdate") fdate: String?,
        @Query("tdate") tdate: String?
    ): ServiceCall<JsonGetDownline>
}
