/*
 * A view model that adds nothing to BaseViewModel.
 */
package unnamed

import android.app.Application

class ConfigViewModel(application: Application) : BaseViewModel(application)
