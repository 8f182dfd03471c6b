package unnamed

import android.app.Application

class ReferralUserViewModel(application: Application) : BaseViewModel(application)
