package unnamed

import android.app.Application

class DepositViewModel2(application: Application) : BaseViewModel(application)
