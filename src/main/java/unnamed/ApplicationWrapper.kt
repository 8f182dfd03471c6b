package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * Holds the Application instance that this ViewModel wraps.
 */
open class ApplicationWrapper(val application: Application) : ViewModel()
