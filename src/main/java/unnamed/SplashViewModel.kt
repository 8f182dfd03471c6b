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
}
