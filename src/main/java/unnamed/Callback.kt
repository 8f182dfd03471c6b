/*
 * Routes each invoke(p1) call to one of ten handlers picked by kind, and each handler casts target
 * and p1 to the types that branch expects. The handlers react to a network result, an error, a
 * click or a value emitted by an emitter. An instance holds only its fixed target and kind, so one
 * class serves many call sites. A kind that doesn't match target's runtime type fails with a
 * ClassCastException on the first cast. Kinds 0 to 8 have their own branches and any other kind
 * runs the credit-transfer branch.
 */
package unnamed

import android.content.Intent
import android.util.Log
import android.view.View
import com.evneren.eightpm4d.base.BaseApplication
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.StartupErrorActivity
import com.evneren.eightpm4d.module.rebate.model.AffiliateGroupModel
import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.JsonBonusCommission
import com.evneren.eightpm4d.server.response.JsonGetAffiliateGroup
import com.evneren.eightpm4d.server.response.JsonHome
import com.evneren.eightpm4d.server.response.RootResponse

/**
 * Each instance is bound to one target and one kind at construction, and kind must agree with the
 * runtime types of both target and the argument later passed to invoke.
 */
class Callback(val target: Any, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Every branch ends in the final return Unit except kind 3, which returns a
     * PreferenceSnapshot, and the early returns in kind 6, which also give Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as AffiliateViewModel
                val result = p1 as RootResponse
                // The response body is never read; the refresh event goes out through the event
                // manager before successEvent is emitted, so listeners of REFRESH_REFERRAL_LIST
                // are notified first.
                viewModel.eventManager.sendEvent("REFRESH_REFERRAL_LIST", null)
                viewModel.successEvent.emit(Unit)
            }
            1 -> {
                val fragment = target as AlertFragment<*>
                val view = p1 as View
                val event = fragment.callbackEvent
                // The clicked view is not used; the fragment's callbackEvent is wrapped in an
                // EmitterCallback of kind 1 and registered with the BaseApplication.
                fragment.applicationHelper.value
                (fragment.requireActivity().application as BaseApplication).registerCallback(EmitterCallback(event, 1))
            }
            2 -> {
                val viewModel = target as AccountViewModel
                val data = p1 as ErrorInfo
                viewModel.handleError(data, true)
            }
            3 -> {
                target as DataStoreProvider
                val exception = p1 as DataCorruptionException
                // The corruption is logged as a warning, tagged with the provider's simple class
                // name, with the store name and current process id in the message and the
                // exception attached.
                Log.w(
                    DataStoreProvider::class.simpleName,
                    "CorruptionException in ${target.storeName} DataStore running in process ${
                        android.os.Process.myPid()
                    }", exception
                )
                // The only branch whose result is not Unit: the caller receives a
                // PreferenceSnapshot built from the fixed arguments true and 1.
                return PreferenceSnapshot(true, 1)
            }
            4 -> {
                target as ReferralUserViewModel
                val result = p1 as JsonGetAffiliateGroup
                // A null or empty group list counts as a failure and is reported with the generic
                // unexpected-error string instead of emitting a model with no groups.
                if (result.getData().isNullOrEmpty()) {
                    target.errorMessage.emit(com.evneren.eightpm4d.R.string.unexpected_error)
                } else {
                    // Group name, username and user id are read from the current referralUser
                    // value, and each is null when that value is null.
                    target.affiliateGroupEvent.emit(
                        AffiliateGroupModel(
                            result.getData(),
                            target.referralUser.value?.getAffiliateGroupName(),
                            target.referralUser.value?.getUsername(),
                            target.referralUser.value?.getUserId()
                        )
                    )
                }
            }
            5 -> {
                target as OtpFragmentViewModel
                val data = p1 as ErrorInfo
                // Field errors are shown only when handleError returns true; the mobile field then
                // gets the error's mobile message, and nothing is shown if getError() is null.
                if (target.handleError(data, true)) {
                    data.getError()?.let { error ->
                        BaseViewModel.showFieldError(target.mobileError, error.getMobile())
                    }
                }
            }
            6 -> {
                val emitter = target as SingleEmitterSource.Emitter<Any?>
                val value = p1 as Boolean?
                val current = emitter.get()
                // Two checks stop a second emission: the first skips all work when the state is
                // already DISPOSED, and getAndSet stores DISPOSED and returns the old state, so a
                // call that finds DISPOSED there also returns.
                if (current == DisposableState.DISPOSED) return Unit
                val previous = emitter.getAndSet(DisposableState.DISPOSED) as Disposer?
                if (previous === DisposableState.DISPOSED) return Unit
                val observer = emitter.downstream
                try {
                    // A null value is sent to onError instead of onSuccess: p1 = null reaches
                    // onError, while p1 = false reaches onSuccess(false).
                    if (value == null) observer.onError(ErrorUtils.nullValueError("onSuccess called with a null value."))
                    else observer.onSuccess(value)
                } finally {
                    // The state held before disposal is disposed in finally, so it is released
                    // even when onSuccess or onError throws.
                    previous?.dispose()
                }
            }
            7 -> {
                val activity = target as StartupErrorActivity
                val view = p1 as View
                activity.viewModel().retryEvent.emit(true)
                activity.application as BaseApplication
                // NEW_TASK together with CLEAR_TASK clears the current task, so the splash screen
                // starts in a fresh task and the error screen is no longer on the back stack.
                val intent = Intent(activity.activityContext(), CustomSplashScreenActivity::class.java).apply {
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
            }
            8 -> {
                val viewModel = target as BonusCommissionViewModel
                val result = p1 as JsonBonusCommission
                // When hasData is false the page counters and the item list are left unchanged.
                val hasData =
                    viewModel.hasData(result.getData()?.getCommissionRecords()?.getBonusCommissionList())

                if (hasData) {
                    // lastPage is converted with toInt before it is emitted; when it is null,
                    // totalPages keeps its previous value.
                    result.getData()?.getCommissionRecords()?.lastPage?.let { viewModel.totalPages.emit(it.toInt()) }
                    viewModel.currentPage.value?.plus(1)?.let { viewModel.currentPage.emit(it) }
                    // Example: with lastPage 3 and currentPage 1 before the call, totalPages
                    // becomes 3, currentPage becomes 2 and hasMorePages is 3 >= 2, which is true;
                    // a null currentPage is not incremented and counts as 0 in the comparison.
                    viewModel.hasMorePages.emit((viewModel.totalPages.value ?: 0) >= (viewModel.currentPage.value ?: 0))

                    // New records are appended to commissionItems rather than replacing them, and
                    // listState and pageState are handed to appendItems along with the list.
                    result.getData()?.getCommissionRecords()?.getBonusCommissionList()
                        ?.let { list ->
                            viewModel.appendItems(list, viewModel.commissionItems, viewModel.listState, viewModel.pageState)
                        }
                }
            }
            else -> {
                val viewModel = target as CreditTransferViewModel
                val result = p1 as JsonHome
                // Credit transfer is enabled only when the toggle is exactly true; missing data or
                // a null toggle emits false.
                viewModel.creditTransferEnabled.emit(result.getData()?.getCreditTransferToggle() == true)
                // The loading event is emitted before loadHome is called.
                viewModel.loadingEvent.emit(true)
                viewModel.loadHome()
            }
        }
        return Unit
    }
}
