package unnamed

import android.app.Application

/**
 * A view model that adds nothing to BaseViewModel beyond taking the Application.
 */
class InviteViewModel(application: Application) : BaseViewModel(application)
