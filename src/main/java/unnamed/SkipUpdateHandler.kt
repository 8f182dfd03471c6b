package unnamed

import android.app.Application

class SkipUpdateHandler(application: Application) : BaseViewModel(application) {
    val holdState = ValueSubject<Boolean>()
    val runningState = ValueSubject<Boolean>()
    val offsetState = ValueSubject<Float>()
}
