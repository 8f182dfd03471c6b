/*
 * Lists the app name choices, tracks the chosen alias, and applies the chosen icon when a
 * CHANGE_CUSTOM_ICON event arrives, such as the one ConfirmListener sends.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.R

class CustomIconViewModel(application: Application) : BaseViewModel(application) {
    val lifecycleInput = ValueSubject<Lifecycle>()
    val aliasHelper = AliasHelper(application)
    val appList = ValueSubject<List<String>>()
    val selectedAlias = ValueSubject<Int>()
    val restartNotify = EventEmitter<Unit>()
    @JvmField
    val selectedIcon = StateHolder<Int>(null)
    @JvmField
    val iconSelectedEvent = EventEmitter<Unit>()

    init {
        bindInput(EventManager.events, CallbackDispatcher4(this, 16))
        // Only a non-null selected icon is applied; other event keys are ignored by this handler.
        bindInput(EventManager.events) { if (it.first == "CHANGE_CUSTOM_ICON") selectedIcon.m()?.let(aliasHelper::apply) }
    }

    fun getAppList() {
        val app = getApplication<Application>()
        // The order here sets the indexes that selectedAlias and onAliasChanged use.
        appList.emit(listOf(R.string.app_name, R.string.app_alias_mail, R.string.app_alias_camera, R.string.app_alias_game).map(app::getString))
        selectedAlias.emit(aliasHelper.current())
    }

    fun onIconTapped(index: Int) = CallbackDispatcher3(this, 14).accept(index)

    fun onAliasChanged(index: Int) {
        selectedAlias.emit(index)
        // Emits the new index first and then the restart notice.
        restartNotify.emit(Unit)
    }

    val sessionManager get() = SessionManager
}
