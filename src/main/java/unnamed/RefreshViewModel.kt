package unnamed

import android.app.Application

class RefreshViewModel(application: Application) : BaseViewModel(application)
