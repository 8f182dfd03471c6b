/*
 * A BaseViewModel with nothing added; everything comes from the base class.
 */
package unnamed

import android.app.Application

class LoadStateViewModel(application: Application) : BaseViewModel(application)
