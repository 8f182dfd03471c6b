package unnamed

import android.app.Application

class CustomIconViewModel(application: Application) : BaseViewModel(application)
