/*
 * Player screen view model with no state beyond its base class.
 */
package unnamed

import android.app.Application

class PlayerViewModel(application: Application) : BaseViewModel(application)
