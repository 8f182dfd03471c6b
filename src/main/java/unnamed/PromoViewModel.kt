/*
 * Promotion screen view model with no state beyond its base class.
 */
package unnamed

import android.app.Application

class PromoViewModel(application: Application) : BaseViewModel(application)
