package unnamed

import android.app.Application

class OrderHistoryViewModel(application: Application) : BaseViewModel(application)
