/*
 * A view model that adds no members to BaseViewModel.
 */
package unnamed

import android.app.Application

class RefreshViewModel2(application: Application) : BaseViewModel(application)
