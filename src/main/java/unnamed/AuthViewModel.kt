/*
 * A view model with nothing beyond BaseViewModel; AuthDefinitions builds it for kinds other than 0
 * and 1.
 */
package unnamed

import android.app.Application

class AuthViewModel(application: Application) : BaseViewModel(application)
