package unnamed

import android.app.Application

class ResultsViewModel(application: Application) : BaseViewModel(application)
