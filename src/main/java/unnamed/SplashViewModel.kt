package unnamed

import android.app.Application

class SplashViewModel(application: Application) : BaseViewModel(application)
