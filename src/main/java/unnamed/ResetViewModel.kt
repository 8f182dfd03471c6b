package unnamed

import android.app.Application

class ResetViewModel(application: Application) : BaseViewModel(application) {
    val items = ValueSubject<ArrayList<*>>()
}
