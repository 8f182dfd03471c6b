package unnamed

import android.app.Application
import android.view.View

/** Three tabs, one selected at a time, and a view shown or hidden. */
class ToggleViewModel(application: Application) : BaseViewModel(application) {
    val controller = Controller()
    lateinit var toggleView: View

    val toggleItem = ValueSubject<ToggleableItem>()

    class Controller {
        val tabState = TabState()
    }

    class TabState {
        val firstTabSelected = ValueSubject(false)
        val secondTabSelected = ValueSubject(false)
        val thirdTabSelected = ValueSubject(false)
        val selectedTab = ValueSubject<Int>()

        fun update() = selectedTab.emit(listOf(firstTabSelected, secondTabSelected, thirdTabSelected).indexOfFirst { it.value == true })
    }
}
