package unnamed

import android.app.Application

class MainViewModel(application: Application) : BaseViewModel(application)
