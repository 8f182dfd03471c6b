package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel as BaseContextHolder

/**
 * Holds the Application instance that this BaseContextHolder wraps.
 */
open class ApplicationWrapper(val application: Application) : BaseContextHolder()
