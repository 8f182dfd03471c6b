/*
 * Generic server envelope plus a concrete envelope for each endpoint. Each subclass fixes T, which
 * keeps the payload type in its superclass signature where reflection can read it; a bare
 * JsonData<T> loses that type to erasure. Nested Data, Page and Records classes describe payloads
 * that are objects rather than plain lists, and every field in them is nullable.
 */
package com.evneren.eightpm4d.server.response

import com.evneren.eightpm4d.common.model.Num
import unnamed.JsonField

/** The server's envelope: a [RootResponse] whose payload is under "data". */
open class JsonData<T> : RootResponse() {
    @JsonField("data") @JvmField var data: T? = null

    fun getData() = data
}

class JsonLogin : JsonData<UserCover>()

class JsonGetVersion : JsonData<AppVersionCover>()

class JsonCmsData : JsonData<CmsDataCover>()

class JsonReferral : JsonData<ReferralCover>()

class JsonGetAffiliateSummary : JsonData<ConditionData>()

class JsonGetAffiliateGroup : JsonData<ArrayList<GetAffiliateGroupData?>>()

class JsonGetCommPlan : JsonData<ArrayList<SideCommRate?>>()

/**
 * Commission-plan master data holding groups, side commission rates, and a maximum commission that
 * is stored as a Double rather than a Num.
 */
class JsonAddCommPlanMasterData : JsonData<JsonAddCommPlanMasterData.Data>() {
    class Data(
        @JsonField("affiliate_group_datas") val affiliateGroupDatas: ArrayList<GetAffiliateGroupData?>?,
        @JsonField("side_comm_rates") val sideCommRates: ArrayList<SideCommRate?>?,
        @JsonField("max_commission") val maxCommission: Double?,
    )
}

class JsonWalletBalance : JsonData<JsonWalletBalance.Data>() {
    class Data(@JsonField("balance") val balance: Num?)
}

/**
 * The bet result sits one level deeper, under data.data, beside the updated balance.
 */
class JsonBetTwo : JsonData<JsonBetTwo.Data>() {
    class Data(@JsonField("balance") val balance: Num?, @JsonField("data") val data: BetTwoData?)
}

class JsonHome : JsonData<JsonHome.Data>() {
    class Data(@JsonField("credit_transfer_toggle") private val creditTransferToggle: Boolean?) {
        fun getCreditTransferToggle() = creditTransferToggle
    }
}

/**
 * Downline payload that wraps a Page of referral users together with the last page number.
 */
class JsonGetDownline : JsonData<JsonGetDownline.Data>() {
    class Data(@JsonField("referral_user_list") val referralUserList: Page?)

    class Page(
        @JsonField("user_list") val userList: ArrayList<ReferralUser?>?,
        @JsonField("last_page") val lastPage: Num?,
    )
}

/**
 * Reuses JsonGetDownline.Data, so both endpoints parse the same payload shape.
 */
class JsonMyReferralUser : JsonData<JsonGetDownline.Data>()

/**
 * Commission records nest as data.commission_records.bonus_commission_list, with lastPage beside
 * the list; the private fields are read through getters.
 */
class JsonBonusCommission : JsonData<JsonBonusCommission.Data>() {
    class Data(@JsonField("commission_records") private val commissionRecords: Records?) {
        fun getCommissionRecords() = commissionRecords
    }

    class Records(
        @JsonField("bonus_commission_list") private val bonusCommissionList: ArrayList<BonusCommission?>?,
        @JsonField("last_page") val lastPage: Num?,
    ) {
        fun getBonusCommissionList() = bonusCommissionList
    }
}

/**
 * Drawer navigation nests the products list and the other links under data.drawer_nav_list.
 */
class JsonDrawerNavData : JsonData<JsonDrawerNavData.Data>() {
    class Data(@JsonField("drawer_nav_list") val drawerNavList: NavList?)

    class NavList(
        @JsonField("products") val products: ArrayList<EventProduct?>?,
        @JsonField("others") val others: ArrayList<Other?>?,
    )

    class Other(@JsonField("key") private val key: String?, @JsonField("url") private val url: String?) {
        fun getKey() = key
        fun getUrl() = url
    }
}

/**
 * The payload here is a list of link and image URL pairs rather than an object.
 */
class JsonPartnership : JsonData<ArrayList<JsonPartnership.Item?>>() {
    class Item(@JsonField("link_url") val linkUrl: String?, @JsonField("image_url") val imageUrl: String?)
}
