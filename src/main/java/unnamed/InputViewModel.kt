/*
 * Holds the inputs and results for two flows: a wallet transfer, checked and sent by transfer, and
 * a paged downline list, loaded by submit and loadPage. Many properties are other names for the
 * same subjects; firstInput, startDateText and firstField all give startDate, so screens bound to
 * different names share one value. The init block ties refresh, fetch and the two date-error
 * events to these methods. loadPage merges each page's users into referralList, and sends page 1
 * and later pages on separate emitters.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.body.TransferUserWalletParams
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.ReferralUser

class InputViewModel(application: Application) : BaseViewModel(application) {
    val inputText = ValueSubject<String>()
    /**
     * firstInput and secondInput are the start-date and end-date subjects under other names.
     */
    val firstInput get() = startDate
    val secondInput get() = endDate
    val firstInputErrorEvent = EventEmitter<Unit>()
    val secondInputErrorEvent = EventEmitter<Unit>()
    val isLoading = ValueSubject(false)
    val refreshEvent = EventEmitter<Unit>()

    fun refresh() = refreshEvent.emit(Unit)
    val progressVisible = ValueSubject<Boolean>()
    val fetchEvent = EventEmitter<Unit>()

    fun fetchData() = fetchEvent.emit(Unit)
    val disposable = ValueSubject<Lifecycle>()
    /**
     * The currency is read once, at construction, from stored preferences; a missing repository
     * instance gives null.
     */
    val currencyLiveData = ValueSubject(PreferenceRepository.instance?.getObject(PreferenceRepository.CURRENCY, Currency::class.java))
    val currencyEvent = EventEmitter<Currency>()
    val username = ValueSubject<String>()
    val mobile = ValueSubject("")
    val amount = ValueSubject("")
    /** The amount field's error, "" when there is none. */
    val amountLiveData = ValueSubject<String>()
    /** The mobile field's error, "" when there is none. */
    val statusEvent = EventEmitter<String>()
    val messageEvent = EventEmitter<String>()
    val finishEvent = EventEmitter<Unit>()

    /**
     * Looks up a string resource through the Application context.
     */
    private fun text(id: Int) = getApplication<Application>().getString(id)

    /** Checks the mobile (unless a username was given) and the amount, then transfers. */
    fun transfer() {
        val phone = mobile.value.orEmpty()
        // A non-empty username skips the mobile check entirely. Otherwise the mobile must be 8 to
        // 12 digits, so "0123456" fails and "0123456789" passes.
        val mobileError = when {
            !username.value.isNullOrEmpty() -> ""
            phone.isEmpty() -> text(R.string.mobile_is_required)
            !phone.matches(Regex("\\d{8,12}")) -> text(R.string.invalid_mobile_format)
            else -> ""
        }
        // A non-numeric amount such as "abc" counts as 0.0, so it fails like "0" or "-5".
        val amountError = when {
            amount.value.isNullOrEmpty() -> text(R.string.amount_is_required)
            (amount.value!!.toDoubleOrNull() ?: 0.0) <= 0.0 -> text(R.string.invalid_amount)
            else -> ""
        }
        // Both errors are emitted even when empty, so an empty string clears a field's earlier
        // error.
        statusEvent.emit(mobileError)
        amountLiveData.emit(amountError)
        // Nothing is sent unless both checks passed.
        if (mobileError.isNotEmpty() || amountError.isNotEmpty()) return
        val params = TransferUserWalletParams(null, username.value, amount.value)
        // Without a username, the phone number is the stored currency's mobile code followed by
        // the digits; code "65" and mobile "81234567" give "6581234567", and with no currency the
        // code is empty.
        if (username.value.isNullOrEmpty()) params.phoneNumber = currencyLiveData.value?.mobileCode.orEmpty() + phone
        // On success the server message is shown and finishEvent fires. On failure the error is
        // handled, then its message, or its error type name, is shown.
        request(ServiceFactory.create(WalletApi::class.java, authToken(), 60).transfer(params), {
            messageEvent.emit(it.message ?: "")
            finishEvent.emit(Unit)
        }, {
            handleError(it, false)
            messageEvent.emit(it.message ?: it.errorType.name)
        }, true, "transfer")
    }

    val refreshing get() = isRefreshing
    val submitEvent = EventEmitter<Unit>()
    val addMemberEvent get() = submitEvent
    val referralList = StateHolder<List<ReferralUser?>>(null)
    val selectedReferral = StateHolder<ReferralUser>(null)
    val resetFilter = EventEmitter<Unit>()
    val startDate = ValueSubject("")
    val endDate = ValueSubject("")
    val startDateText get() = startDate
    val endDateText get() = endDate
    val firstField get() = startDate
    val secondField get() = endDate
    val firstFieldError get() = firstInputErrorEvent
    val secondFieldError get() = secondInputErrorEvent
    val isSubmitEnabled get() = isLoading
    val memberListData = EventEmitter<List<ReferralUser?>>()
    val listLoadState = EventEmitter<List<ReferralUser?>>()
    val loadingState = ValueSubject(false)
    val emptyStateEvent = ValueSubject(false)
    val startDatePickerEvent = EventEmitter<Unit>()
    val endDatePickerEvent = EventEmitter<Unit>()
    val errorEvent = EventEmitter<String>()

    fun reload() = submit()

    init {
        // A refresh always goes through submit, never straight to loadPage.
        refreshEvent.subscribe { submit() }
        // Date errors become the base apiErrorEvent carrying the matching required-date text.
        firstInputErrorEvent.subscribe { apiErrorEvent.emit(text(R.string.start_date_is_required)) }
        secondInputErrorEvent.subscribe { apiErrorEvent.emit(text(R.string.end_date_is_required)) }
        // A fetch pages on only when progressVisible holds false. True or null goes through submit
        // instead. The value is set to null afterwards, so only the first fetch after setting
        // false pages on.
        fetchEvent.subscribe { if (progressVisible.value == false) loadPage() else submit(); progressVisible.value = null }
    }

    /** Loads the downline from the first page with the search text and date range. */
    fun submit() {
        currentPage.f(1)
        isLastPage.f(false)
        loadPage()
    }

    /** Loads the next page of the downline. */
    fun loadPage() {
        // A null current page counts as page 1.
        val page = currentPage.m() ?: 1
        // Returns before any request when the last-page flag reads true, so no loading state is
        // emitted.
        if (isLastPage.m() == true) return
        loadingState.emit(true)
        // An empty search text or empty date is sent as null.
        request(ServiceFactory.create(AffiliateApi::class.java, authToken(), 60L).getDownlineList(
            page, pageSize.m(), inputText.value?.ifEmpty { null }, startDate.value?.ifEmpty { null }, endDate.value?.ifEmpty { null }), {
            val users = it.data?.referralUserList?.userList ?: arrayListOf()
            // A page is last once it reaches the server's lastPage, so page 3 of 5 is not last and
            // page 5 is. With no lastPage, the requested page counts as last.
            isLastPage.f(page >= (it.data?.referralUserList?.lastPage?.toInt() ?: page))
            currentPage.f(page + 1)
            isRefreshing.f(false)
            loadingState.emit(false)
            // Page 1 starts the list afresh, and later pages add to the users held so far; 20 held
            // plus 10 new gives 30.
            referralList.f((if (page == 1) emptyList() else referralList.m().orEmpty()) + users)
            // listLoadState carries page 1's users, while memberListData carries only the users of
            // each later page.
            if (page == 1) listLoadState.emit(users) else memberListData.emit(users)
            // True only for an empty first page; an empty later page emits false.
            emptyStateEvent.emit(page == 1 && users.isEmpty())
        }, {
            // A failure clears the refreshing and loading states before the error is handled.
            isRefreshing.f(false)
            loadingState.emit(false)
            handleError(it, true)
        }, false, "downline")
    }
}

/**
 * FormViewModel is another name for InputViewModel.
 */
typealias FormViewModel = InputViewModel
