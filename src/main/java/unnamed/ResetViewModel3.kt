/*
 * A view model that adds no members to BaseViewModel.
 */
package unnamed

import android.app.Application

class ResetViewModel3(application: Application) : BaseViewModel(application)
