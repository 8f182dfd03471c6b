package unnamed

import android.app.Application

class CouponViewModel(application: Application) : BaseViewModel(application)
