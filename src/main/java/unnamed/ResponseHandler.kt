/*
 * Handles a response by switching on kind. Each branch casts target to one expected type and p1 to
 * one response type, so a wrong pairing throws ClassCastException. Most branches write into the
 * target's live values or emit its events. Several also update the shared session user, for
 * example its balance or the saved CMS data. Kinds 5 and 7, and any kind not listed, fall through
 * to the withdrawal-balance branch.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.JsonBetTwo
import com.evneren.eightpm4d.server.response.JsonCmsData
import com.evneren.eightpm4d.server.response.JsonGetVersion
import com.evneren.eightpm4d.server.response.JsonPartnership
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.server.response.JsonWalletBalance
import com.evneren.eightpm4d.server.response.RootResponse

/**
 * Implemented as a function type, so an instance can be passed wherever a (Any?) -> Unit callback
 * is expected, and kind picks the handler.
 */
class ResponseHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> with(target as ReportViewModel) {
                handleError(p1 as ErrorInfo, true)
            }
            1 -> with(target as BetTwoViewModel) {
                val response = p1 as JsonBetTwo
                // The balance is written to the session user before it is formatted, so the
                // formatted text reflects the new value. If there is no user, balanceLiveData
                // becomes null.
                sessionManager.user?.balance = response.data?.balance
                balanceLiveData.value =
                    sessionManager.user?.balance?.let { balance ->
                        sessionManager.currency?.currency.formattedAmount(balance)
                    }
                // The navigation event is sent even when the response carries no bet data.
                navigator.sendEvent("BET_THREE_PLACE_BET", null)
                response.data?.data?.let {
                    placeBetLiveData.value = it
                }
            }


            // Kind 2 serves two targets. An EventProductViewModel receives the link of the first
            // partnership entry, or null for an empty list. Any other target must be a
            // HowToBetActivity, which finishes while p1 is treated as a View.
            2 -> if (target is EventProductViewModel) target.webViewLiveData.emit(BaseWebViewModel(null, null, (p1 as JsonPartnership).data?.firstOrNull()?.linkUrl)) else with(target as HowToBetActivity) {
                p1 as View
                finish()
            }

            3 -> with(target as ClickViewModel) {
                val session = sessionManager
                val response = p1 as JsonCmsData

                response.data?.let {
                    // The CMS data is saved as JSON under "CMS" only when it is non-null.
                    session.storage.save(JsonParser.gson().toJson(it), "CMS")
                }

                // Defaults to true when the data or its flag is missing.
                this.affiliateLiveData.value = response.data?.isAffiliate ?: true

                // The profile fetch and the package-selection event happen only for a non-empty
                // access token.
                if (session.user?.accessToken?.isNotEmpty() == true) {
                    fetchProfile()
                    if (session.user?.selectPackageFlag == true) {
                        this.selectPackageEvent.emit(Unit)
                    }
                }
                // HOME is set first and replaced by JOIN_NOW only when isLoggedIn is exactly false
                // and a referral code exists. A null isLoggedIn keeps HOME.
                loginTypeLiveData.value = LoginType.HOME

                // special case for join now
                if (this.isLoggedIn.value == false && this.referralManager.referralCode.value != null) {
                    loginTypeLiveData.value = LoginType.JOIN_NOW
                }


                refresh()
            }

            4 -> with(target as PolicyViewModel) {
                p1 as RootResponse

                this.loadState.value = LoadState.SUCCESS
                this.contentLoader.refresh()
                this.successEvent.emit(Unit)
            }

            6 -> with(target as OrderDetailViewModel) {
                loadState.value = LoadState.SUCCESS
                isActive.value = false
                messageEvent.emit((p1 as RootResponse).message.orEmpty())
            }

            // Kind 8 emits only when the version data is non-null.
            8 -> (p1 as JsonGetVersion).data?.let { (target as FcmViewModel).latestVersion.emit(it) }

            else -> with(target as WithdrawalViewModel) {
                val json = p1 as JsonWalletBalance

                isRefreshing.value = false

                val cover = sessionManager.user
                cover?.balance = json.data?.balance
                // updateUser is called even when there is no user, in which case it receives null.
                sessionManager.updateUser(cover)

                val balance = with(sessionManager) {
                    user?.balance?.let { bal ->
                        currency?.currency.formattedAmount(bal)
                    }
                }

                // A null balance leaves balanceEvent at its old value. The broadcast below still
                // goes out, carrying a null extra.
                if (balance != null) {
                    balanceEvent.value = balance
                }

                balanceProvider.events.emit(
                    "WALLET_BALANCE" to Intent().apply {
                        putExtra("STRING", balance)
                    })


            }
        }
    }
}
