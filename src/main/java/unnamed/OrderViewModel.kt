package unnamed

import android.app.Application

class OrderViewModel(application: Application) : BaseViewModel(application)
