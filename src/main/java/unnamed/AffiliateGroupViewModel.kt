package unnamed

import android.app.Application

class AffiliateGroupViewModel(application: Application) : BaseViewModel(application)
