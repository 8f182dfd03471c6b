/*
 * A BaseViewModel with no members of its own; all its state comes from the base.
 */
package unnamed

import android.app.Application

class OddsViewModel(application: Application) : BaseViewModel(application)
