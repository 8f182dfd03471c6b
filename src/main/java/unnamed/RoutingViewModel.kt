/*
 * A view model that adds no members to BaseViewModel.
 */
package unnamed

import android.app.Application

class RoutingViewModel(application: Application) : BaseViewModel(application)
