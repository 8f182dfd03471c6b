package unnamed

import android.app.Application

/**
 * Holds the Application instance that this BaseContextHolder wraps.
 */
open class ApplicationWrapper(val application: Application) : BaseContextHolder()
