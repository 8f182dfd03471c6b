package unnamed

import android.app.Application

class PrinterViewModel(application: Application) : BaseViewModel(application) {
    val printerManager = BetConfigStore()
    val printContent = ValueSubject<String>()
}
