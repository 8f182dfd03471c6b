package unnamed

import android.app.Application

class PartnershipViewModel(application: Application) : BaseViewModel(application)
