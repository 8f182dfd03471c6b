package unnamed

import android.app.Application

class PrinterViewModel(application: Application) : BaseViewModel(application)
