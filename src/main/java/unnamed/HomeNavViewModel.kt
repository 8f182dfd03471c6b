/*
 * Keeps the login type and chosen tab, and turns refresh and reload calls into emissions on
 * refreshEvent and the base reloadEvent.
 */
package unnamed

import android.app.Application

class HomeNavViewModel(application: Application) : BaseViewModel(application) {
    val loginType = ValueSubject<LoginType>()
    val selectedTab = StateHolder<NavTab>(null)
    val refreshEvent = EventEmitter<Unit>()

    fun refresh() = refreshEvent.emit(Unit)
    fun reload() = reloadEvent.emit(Unit)
}
