package unnamed

import android.app.Application

class SkipUpdateHandler(application: Application) : BaseViewModel(application)
