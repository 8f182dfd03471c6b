package unnamed

import android.app.Application

class BetViewModel(application: Application) : BaseViewModel(application)
