package unnamed

import android.app.Application

class SheetViewModel(application: Application) : BaseViewModel(application) {
    val argumentText = ValueSubject<String>()
}
