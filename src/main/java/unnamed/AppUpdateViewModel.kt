package unnamed

import android.app.Application

class AppUpdateViewModel(application: Application) : BaseViewModel(application) {
    val updateChecked = eo<Boolean>(null)
}
