package unnamed

import android.app.Application

class SplashViewModel(application: Application) : BaseViewModel(application) {
    val loginState = EventEmitter<Boolean>()
    val configState = ValueSubject<Config>()
    val permissionEvent = EventEmitter<Unit>()
    val updateEvent = EventEmitter<Unit>()
    val errorEvent = EventEmitter<Unit>()
    val retryEvent = EventEmitter<Boolean>()

    class Config(val showAppUpdateDialog: Boolean)

    fun setCallback(listener: SplashListener) {
        bindInput(listener.activity.readyEvent) { fetchData() }
    }

    /** Checks the app version, asks for notifications, then routes by the stored session. */
    fun fetchData() {
        val tag = authToken()
        request(ServiceFactory.create(AppApi::class.java, tag, 60L).getLatestVersion("android"), { version ->
            val app = getApplication<Application>()
            val current = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
            configState.emit(Config((version.data?.latestVer ?: "") > current))
            permissionEvent.emit(Unit)
            loginState.emit(!PreferenceRepository.instance?.get(null, PreferenceRepository.TOKEN).isNullOrEmpty())
        }, { errorEvent.emit(Unit) }, true, tag)
    }

    val screenState = ValueSubject<androidx.lifecycle.Lifecycle>()
    val historyTabs = ValueSubject<ArrayList<com.evneren.eightpm4d.server.response.HistoryMasterDataCover>>()
    val tabs = ValueSubject<Int>()
    val selectedPage = EventEmitter<Int>()
    private var openType: OpenType? = null

    fun onOpenType(type: OpenType) {
        openType = type
    }

    /** Loads the history tabs, then opens the one the open type names (HISTORY_ORDER: "order"). */
    fun loadTabs() = request(ServiceFactory.create(HistoryApi::class.java, authToken(), 60L).getHistoryMasterData(), { cover ->
        val list = cover.data ?: arrayListOf()
        historyTabs.emit(list)
        tabs.emit(maxOf(0, list.indexOfFirst { it.id == openType?.name?.removePrefix("HISTORY_")?.lowercase() }))
    }, { handleError(it, true) }, true, "history-tabs")

    fun onResumeEvent() {}

    fun onRefreshEvent() = loadTabs()
}
