package unnamed

import android.app.Application

class ContactListViewModel(application: Application) : BaseViewModel(application)
