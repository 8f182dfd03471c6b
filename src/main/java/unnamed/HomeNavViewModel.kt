package unnamed

import android.app.Application

class HomeNavViewModel(application: Application) : BaseViewModel(application) {
    val loginType = ValueSubject<LoginType>()
}
