package unnamed

import android.app.Application

class ProfileViewModel(application: Application) : BaseViewModel(application)
