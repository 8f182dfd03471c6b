package unnamed

import android.app.Application

class SessionViewModel(application: Application) : BaseViewModel(application)
