/*
 * A view model with no state beyond BaseViewModel; AuthDefinitions builds it for kind 1.
 */
package unnamed

import android.app.Application

class AmountHandler(application: Application) : BaseViewModel(application)
