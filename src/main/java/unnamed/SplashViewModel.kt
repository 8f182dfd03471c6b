/*
 * Drives the splash flow in order. On the ready event, fetchData asks for the latest Android
 * version. If that version is newer, an update is requested, and proceed runs once the dialog
 * reports CLOSED; otherwise proceed runs at once. proceed fetches CMS data and then master data,
 * storing each, and route finally asks for permissions and reports whether a token is stored. Any
 * failed request emits errorEvent, which stops the chain. The same class also loads the history
 * tabs and opens the one that onOpenType named.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.AppVersionCover

class SplashViewModel(application: Application) : BaseViewModel(application) {
    val loginState = EventEmitter<Boolean>()
    val configState = ValueSubject<Config>()
    val permissionEvent = EventEmitter<Unit>()
    val updateEvent = EventEmitter<Unit>()
    val errorEvent = EventEmitter<Unit>()
    val retryEvent = EventEmitter<Boolean>()

    class Config(val showAppUpdateDialog: Boolean)

    val version = ValueSubject<AppVersionCover>()

    /** Fetches on the screen's ready event; the flow goes on once the update prompt closes. */
    fun setCallback(listener: SplashListener) {
        bindInput(listener.activity.readyEvent, CallbackDispatcher4(this, 21))
        // The listener is tied to the activity's lifecycle, so it is removed when the activity is
        // destroyed. The result bundle is ignored, and the flow simply goes on.
        listener.activity.supportFragmentManager.setFragmentResultListener(AppUpdateDialog.CLOSED, listener.activity) { _, _ -> proceed() }
    }

    /** Checks the app version: a newer one is offered first, else the flow goes on. */
    fun fetchData() {
        // This string is passed as the request tag both to ServiceFactory and to request. The
        // Authorization header still comes from the stored token.
        val tag = authToken()
        request(ServiceFactory.create(AppApi::class.java, tag, 60L).getLatestVersion("android"), { answer ->
            val cover = answer.data
            // A null latestVer is compared as an empty string. Only a result above zero counts as
            // newer, so 0 or below goes straight on.
            val newer = cover != null && VersionChecker.compare(cover.latestVer ?: "") > 0
            // Emitted before the branch, so observers learn whether an update applies even when
            // the flow goes straight on.
            configState.emit(Config(newer))
            if (cover != null && newer) {
                version.emit(cover)
                updateEvent.emit(Unit)
            } else proceed()
        }, { errorEvent.emit(Unit) }, true, tag)
    }

    /** Keeps the CMS and master data (contacts, social options, currencies), asks for notifications, then routes by the stored session. */
    fun proceed() {
        // Each call makes a new client and service. Both requests below share it.
        val api = ServiceFactory.create(AppApi::class.java, authToken(), 60L)
        val store = PreferenceRepository.instance
        // Master data is fetched only after CMS succeeds, so route runs only when both have
        // arrived. With no store, saving is skipped but the chain still goes on.
        request(api.getCmsData(), { cms ->
            store?.putObject(cms.data, PreferenceRepository.CMS)
            request(api.getMasterData(), { master ->
                store?.putObject(master.data, PreferenceRepository.MASTER_DATA)
                route()
            }, { errorEvent.emit(Unit) }, true, "master-data")
        }, { errorEvent.emit(Unit) }, true, "cms")
    }

    private fun route() {
        permissionEvent.emit(Unit)
        // A missing repository, a null token and an empty token all emit false.
        loginState.emit(!PreferenceRepository.instance?.get(null, PreferenceRepository.TOKEN).isNullOrEmpty())
    }

    val screenState = ValueSubject<androidx.lifecycle.Lifecycle>()
    val historyTabs = ValueSubject<ArrayList<com.evneren.eightpm4d.server.response.HistoryMasterDataCover>>()
    val tabs = ValueSubject<Int>()
    val selectedPage = EventEmitter<Int>()
    /**
     * Set through onOpenType before loadTabs. If it is left unset, the id is compared with null.
     */
    private var openType: OpenType? = null

    fun onOpenType(type: OpenType) {
        openType = type
    }

    /** Loads the history tabs, then opens the one the open type names (HISTORY_ORDER: "order"). */
    fun loadTabs() = request(ServiceFactory.create(HistoryApi::class.java, authToken(), 60L).getHistoryMasterData(), { cover ->
        val list = cover.data ?: arrayListOf()
        historyTabs.emit(list)
        // For example, HISTORY_ORDER becomes order, and ids [bet, order] select index 1. No match
        // gives -1, which is clamped to 0, and an empty list also gives 0.
        tabs.emit(maxOf(0, list.indexOfFirst { it.id == openType?.name?.removePrefix("HISTORY_")?.lowercase() }))
    }, { handleError(it, true) }, true, "history-tabs")

    /**
     * Does nothing. Only a refresh reloads the tabs.
     */
    fun onResumeEvent() {}

    fun onRefreshEvent() = loadTabs()
}
