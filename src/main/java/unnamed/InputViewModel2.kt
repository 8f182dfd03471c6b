package unnamed

import android.app.Application

class InputViewModel2(application: Application) : BaseViewModel(application)
