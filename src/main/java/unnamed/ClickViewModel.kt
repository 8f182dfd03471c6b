/*
 * Keeps one PageState subject per tab and a cache of their fragments. select marks one tab
 * selected, unselects the rest and records the matching login type, which refresh later uses to
 * pick a tab again. The balance is refreshed on creation, on resume and from the refresh button,
 * but only when a token is stored. Network calls are built through ServiceFactory with authToken
 * as the tag.
 */
package unnamed

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.server.response.User

/** The main screen: which tab shows, the toolbar balance and where taps lead. */
class ClickViewModel(application: Application) : BaseViewModel(application) {
    val lifecycleEvent = EventEmitter<Lifecycle>()
    val eventHub = EventHub
    val sessionManager = SessionManager
    val referralManager = SessionManager

    val isLoggedIn = ValueSubject(false)
    val homePage = ValueSubject<PageState>()
    val joinNowPage = ValueSubject<PageState>()
    val loginPage = ValueSubject<PageState>()
    val walletPage = ValueSubject<PageState>()
    val referralPage = ValueSubject<PageState>()
    val settingPage = ValueSubject<PageState>()
    val liveChatPage = ValueSubject<PageState>()
    val balanceText = ValueSubject<CharSequence>()
    val affiliateLiveData = ValueSubject<Boolean>()
    val loginTypeLiveData = ValueSubject<LoginType>()
    val profile = ValueSubject<User>()

    val openActivityEvent = EventEmitter<Intent>()
    val openUrlEvent = EventEmitter<String>()
    val maintenanceEvent = EventEmitter<Unit>()
    val finishEvent = EventEmitter<Unit>()
    val selectPackageEvent = EventEmitter<Unit>()

    /**
     * Tabs are unselected in this order; a tab the activity shows must be listed here, or select
     * never unselects it.
     */
    private val pages = listOf(homePage, joinNowPage, loginPage, walletPage, referralPage, settingPage, liveChatPage)
    /**
     * fragmentOf fills this lazily, so each tab reuses one fragment for the lifetime of this view
     * model.
     */
    private val fragments = HashMap<ValueSubject<PageState>, Fragment>()
    /** The tab of each login type; any other type shows home. */
    private val loginPages = mapOf(LoginType.JOIN_NOW to joinNowPage, LoginType.LOGIN to loginPage,
        LoginType.REFERRAL to referralPage, LoginType.LIVECHAT to liveChatPage)

    /** Marks [page] selected and every other page unselected. */
    private fun select(page: ValueSubject<PageState>) {
        // Tabs that are already unselected are skipped to avoid repeat emissions, while a tab
        // whose value is still null counts as selected and gets one. For example, moving from home
        // to wallet sends false to home, leaves tabs that already hold false silent, and sends
        // true to wallet.
        pages.filter { it != page && it.value?.isSelected != false }.forEach { it.emit(PageState(false, fragmentOf(it))) }
        page.emit(PageState(true, fragmentOf(page)))
        // Tabs without a login type, such as wallet, record HOME, so refresh goes back to the home
        // tab rather than to them.
        loginTypeLiveData.value = loginPages.entries.firstOrNull { it.value == page }?.key ?: LoginType.HOME
    }

    private fun fragmentOf(page: ValueSubject<PageState>) = fragments.getOrPut(page) {
        when (page) {
            homePage -> HomeFragment()
            joinNowPage -> RegisterFragment()
            loginPage -> LoginFragment()
            referralPage -> MemberReportFragment()
            walletPage -> WalletFragment()
            settingPage -> BlogFragment()
            else -> LiveChatFragment()
        }
    }

    fun onActivityCreated() {
        select(homePage)
        refreshBalance()
        val tag = authToken()
        // CMS data is fetched once each time the activity is created, and the result is handled by
        // ResponseHandler and ErrorCallback.
        request(ServiceFactory.create(AppApi::class.java, tag, 60L).getCmsData(), ResponseHandler(this, 3), ErrorCallback(this, 3), false, tag)
    }

    fun onActivityResumed() = refreshBalance()

    fun onActivityPaused() {}

    fun onHomeClick() = select(homePage)
    fun onJoinNowClick() = select(joinNowPage)
    fun onLoginClick() = select(loginPage)
    fun onWalletClick() = select(walletPage)
    /**
     * Referral does not select a tab directly; CallbackDispatcher handles it.
     */
    fun onReferralClick() = CallbackDispatcher(this, 15).accept(Unit)
    fun onSettingClick() = select(settingPage)
    fun onLiveChatClick() = select(liveChatPage)

    val profileEvent = EventEmitter<Unit>()
    fun onProfileClick() = profileEvent.emit(Unit)

    fun onClose() = finishEvent.emit(Unit)

    fun onRefreshClick() = refreshBalance()

    /** Shows the member's wallet balance in the toolbar; a logged-out member sees none. */
    fun refreshBalance() {
        // Logged in means a non-empty stored token; a missing repository counts as logged out.
        isLoggedIn.emit(!PreferenceRepository.instance?.get(null, PreferenceRepository.TOKEN).isNullOrEmpty())
        if (isLoggedIn.value != true) return
        isRefreshing.emit(true)
        val tag = authToken()
        request(ServiceFactory.create(ApiService::class.java, tag, 60L).getWalletBalance(), {
            isRefreshing.emit(false)
            // A missing balance shows 0.00. String.format uses the default locale, so 1234.5 shows
            // as 1,234.50 under an English locale.
            balanceText.emit(String.format("%,.2f", it.data?.balance?.toDouble() ?: 0.0))
        }, {
            isRefreshing.emit(false)
            // Maintenance is sent as its own event instead of going through handleError.
            if (it.errorType == ErrorType.MAINTENANCE) maintenanceEvent.emit(Unit) else handleError(it, true)
        }, false, tag)
    }

    /** Shows the tab of the current login type. */
    fun refresh() = select(loginPages[loginTypeLiveData.value] ?: homePage)

    fun fetchProfile() {
        val tag = authToken()
        // Only a non-null profile is emitted, so the previous profile stays when the response has
        // no data.
        request(ServiceFactory.create(BankDetailsService::class.java, tag, 60L).getBankDetails(), { response ->
            response.data?.let { profile.emit(it) }
        }, { handleError(it, false) }, false, tag)
    }
    val clickEvent = EventEmitter<Unit>()
    val currencyManager = CurrencyManager()
    val isRegularRegister = ValueSubject<Boolean>()

    fun openMain() = select(homePage)

    fun onClick() = clickEvent.emit(Unit)

    init {
        // Events whose second item is an Intent or null go to CallbackDispatcher8; all other
        // events are ignored.
        bindInput(EventManager.events) { if (it.second is Intent?) CallbackDispatcher8(this, 16).accept(it) }
    }
}
