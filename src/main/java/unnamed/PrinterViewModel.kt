package unnamed

import android.app.Application
import com.evneren.eightpm4d.base.SpinnerModel

class PrinterViewModel(application: Application) : BaseViewModel(application) {
    val printerManager = BetConfigStore()
    val printContent = ValueSubject<String>()
    val spinnerEvent = EventEmitter<SpinnerModel>()
}
