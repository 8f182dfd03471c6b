/*
 * A view model with no members beyond what BaseViewModel gives it.
 */
package unnamed

import android.app.Application

class DetailViewModel(application: Application) : BaseViewModel(application)
