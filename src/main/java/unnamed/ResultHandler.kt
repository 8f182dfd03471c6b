/*
 * Routes the value handed to a callback into one of several view models or a fragment, choosing
 * the cast and the action from the integer kind fixed at construction. Kinds 3 and 4 each serve
 * two target types and pick between them by a runtime type check, and any kind outside 0 to 5
 * falls through to BankDetailsViewModel. The home branch does the most work: it publishes drawer
 * data, starts a downline request, and decides from dates and flags in preferenceStore whether to
 * fire the daily check-in and announcement events.
 */
package unnamed

import com.evneren.eightpm4d.base.BaseApplication
import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.GetPackageInfoCover
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.ReferralUser
import com.evneren.eightpm4d.server.response.JsonDrawerNavData
import com.evneren.eightpm4d.server.response.JsonGetDownline
import com.evneren.eightpm4d.server.response.JsonLogin
import com.evneren.eightpm4d.server.response.UserCover
import java.util.Calendar

// Dispatches a callback result to the target selected by kind.
class ResultHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {

    public override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 expects an ErrorInfo value; a value of any other type makes this cast throw.
            0 -> (target as BaseViewModel).handleError(value as ErrorInfo, true)
            1 -> (target as EventEmitter<Unit>).emit(Unit)
            // Kind 2 ignores the value and registers an EmitterCallback wrapping the fragment's
            // callbackEvent with the application; requireActivity throws if the fragment is not
            // attached.
            2 -> (target as AlertFragment<*>).apply {
                (requireActivity().application as BaseApplication).registerCallback(EmitterCallback(callbackEvent, 1))
            }
            3 -> if (target is InfoViewModel) (value as JsonData<GetPackageInfoCover>).data?.let { target.packageInfo.emit(it) } else {
                (target as HomeViewModel).apply {
                    val data = value as JsonDrawerNavData
                    data.data?.drawerNavList?.products?.let { eventProducts.emit(it) }
                    // preferenceStore.put takes the value first and the key second, so the others
                    // list is stored as a JSON string under OTHER_URL.
                    data.data?.drawerNavList?.others?.let { currencyManager.preferenceStore.put(JsonParser.gson().toJson(it), "OTHER_URL") }

                    val token = BaseViewModel.authToken()
                    val downlineApi = ServiceFactory.create(DownlineApi::class.java, token, 60L)
                    // The downline request is built with the current auth token and 60L, and its
                    // outcome goes to SuccessCallback with kind 5 and ErrorCallback with kind 2,
                    // both on this view model.
                    request(downlineApi.getDownline(), SuccessCallback(this, 5), ErrorCallback(this, 2), false, token)

                    val currentDate = DateUtils.format(Calendar.getInstance().time, "dd-MMM-yyyy")
                    val userCover: UserCover? = currencyManager.userCover()

                    currencyManager.apply {
                        // Daily check-in fires only for a user with a non-empty access token, when
                        // the stored check-in date differs from today's dd-MMM-yyyy text or the
                        // shown flag is false, and selectPackageFlag is not true; it then records
                        // today and clears the shown flag before emitting.
                        if (!userCover?.accessToken.isNullOrEmpty()) {
                            if (preferenceStore.get("", "DATE_FOR_DAILY_CHECK_IN") != currentDate ||
                                !preferenceStore.get(false, "SHOWN_DAILY_CHECK_IN")
                            ) {
                                if (userCover()?.selectPackageFlag != true) {
                                    preferenceStore.apply {
                                        put(currentDate, "DATE_FOR_DAILY_CHECK_IN")
                                        put(false, "SHOWN_DAILY_CHECK_IN")
                                    }
                                    dailyCheckInLiveData.emit(Unit)
                                }
                            }
                        }
                    }

                    homeCoverLiveData.value?.let { homeCover ->
                        homeCover.announcements?.takeIf { it.isNotEmpty() }?.let {

                            // Only a non-empty announcement list is emitted: on a new day always,
                            // after storing today's date and clearing the shown flag, and on the
                            // same day only while the shown flag is still false.
                            if (currencyManager.preferenceStore.get("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT") == DateUtils.format(Calendar.getInstance().time, "dd-MMM-yyyy")) {
                                if (!currencyManager.preferenceStore.get(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")) {
                                    currencyManager.preferenceStore.put(DateUtils.format(Calendar.getInstance().time, "dd-MMM-yyyy"), "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                                    currencyManager.preferenceStore.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                                    (announcementLiveData as EventEmitter<Any>).emit(it)
                                }
                            } else {
                                currencyManager.preferenceStore.put(DateUtils.format(Calendar.getInstance().time, "dd-MMM-yyyy"), "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                                currencyManager.preferenceStore.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                                (announcementLiveData as EventEmitter<Any>).emit(it)
                            }
                        }
                    }
                }
            }
            4 -> if (target is ReferralDetailViewModel) (value as JsonData<ReferralUser>).data?.let { target.referralUser.emit(it) } else {
                (target as LoginViewModel).apply {
                    (value as JsonLogin).data?.let { SessionManager.updateUser(it) }
                    // loginEvent is emitted even when the response carries no user, in which case
                    // the session is left unchanged.
                    loginEvent.emit(Unit)
                }
            }
            5 -> (target as DownlineViewModel).apply {
                val data = value as JsonGetDownline
                val response = data.data?.referralUserList?.userList

                // Nothing here changes unless isLoadmore accepts the returned user list.
                if (isLoadmore(response)) {
                    data.data?.referralUserList?.lastPage?.let {
                        pageLiveData.emit(it.toInt())
                    }

                    // The count is incremented only when it already holds a value.
                    countLiveData.value?.let { countLiveData.emit(it + 1) }
                    // hasMore is true while the page number is at least the count, with null read
                    // as 0; for example page 3 and count 2 give true, while page 2 and count 3
                    // give false.
                    hasMoreLiveData.emit((pageLiveData.value ?: 0) >= (countLiveData.value ?: 0))

                    data.data?.referralUserList?.userList?.let { items ->
                        addItems(items, dataList, listAdapter, isFirstTime)
                    }
                }
            }
            else -> {
                (target as BankDetailsViewModel).apply {
                    onRequestSuccess()
                }
            }
        }
    }
}
