package unnamed

import android.app.Application

class WithdrawalViewModel(application: Application) : BaseViewModel(application)
