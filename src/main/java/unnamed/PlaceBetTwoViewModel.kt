/*
 * Input state for placing a bet: the typed value starts empty and the keyboard starts hidden,
 * alongside the chosen option and the error and bet-placed events.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.BetTwoData

class PlaceBetTwoViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val inputValue = ValueSubject("")
    @JvmField
    val keyboardVisible = ValueSubject(false)
    @JvmField
    val selectedOption = ValueSubject<String>()
    @JvmField
    val errorMessage = EventEmitter<Int>()
    @JvmField
    val betPlacedEvent = EventEmitter<BetTwoData>()
}
