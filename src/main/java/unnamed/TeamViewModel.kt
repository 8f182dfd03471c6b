/*
 * A view model that adds nothing to BaseViewModel, so all its behavior is inherited.
 */
package unnamed

import android.app.Application

class TeamViewModel(application: Application) : BaseViewModel(application)
