/*
 * A BaseViewModel with nothing added; it only inherits the base class.
 */
package unnamed

import android.app.Application

class MessageViewModel(application: Application) : BaseViewModel(application)
