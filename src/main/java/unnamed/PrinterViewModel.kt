/*
 * Print screen state: the text to print and spinner events. The bet config store is resolved from
 * Koin's global context when the view model is built.
 */
package unnamed

import android.app.Application
import org.koin.core.context.GlobalContext
import com.evneren.eightpm4d.base.SpinnerModel

class PrinterViewModel(application: Application) : BaseViewModel(application) {
    val printerManager: BetConfigStore = GlobalContext.get().get()
    val printContent = ValueSubject<String>()
    val spinnerEvent = EventEmitter<SpinnerModel>()
}
