package unnamed

import android.app.Application

class EventProductViewModel(application: Application) : BaseViewModel(application)
