package unnamed

import android.app.Application

class ResetPasswordViewModel(application: Application) : BaseViewModel(application)
