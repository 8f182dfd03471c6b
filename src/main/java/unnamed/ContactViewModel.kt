package unnamed

import android.app.Application

class ContactViewModel(application: Application) : BaseViewModel(application)
