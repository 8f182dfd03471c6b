package unnamed

import android.app.Application

class TicketViewModel(application: Application) : BaseViewModel(application)
