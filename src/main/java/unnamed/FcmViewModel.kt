package unnamed

import android.app.Application

class FcmViewModel(application: Application) : BaseViewModel(application)
