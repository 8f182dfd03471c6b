/*
 * A view model with no state beyond BaseViewModel's.
 */
package unnamed

import android.app.Application

class FeatureViewModel(application: Application) : BaseViewModel(application)
