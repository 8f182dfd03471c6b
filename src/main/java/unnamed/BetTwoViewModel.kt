package unnamed

import android.app.Application

class BetTwoViewModel(application: Application) : BaseViewModel(application) {
    val isExpanded = ValueSubject(false)
}
