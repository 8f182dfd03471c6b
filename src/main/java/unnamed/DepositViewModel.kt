package unnamed

import android.app.Application

class DepositViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val depositMethodAdapter = ValueSubject(DepositMethodRepository())
}
