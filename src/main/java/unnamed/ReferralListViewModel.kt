package unnamed

import android.app.Application

class ReferralListViewModel(application: Application) : BaseViewModel(application)
