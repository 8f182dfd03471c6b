/*
 * Gathers logging and failure helpers in one object that is reachable under four alias names. fail
 * always throws, so as a Nothing it can end an elvis expression; logError logs under "Logger",
 * while debug and warn use a fixed tag.
 */
package unnamed

object Logger {
    /** A required view or value is missing: fails with that message. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun logError(message: String) {
        android.util.Log.e("Logger", message)
    }

    @JvmStatic
    val instance get() = this

    fun debug(message: String) = android.util.Log.d("FirebaseCrashlytics", message)

    fun warn(message: String, error: Throwable?) = android.util.Log.w("FirebaseCrashlytics", message, error)
}

typealias Errors = Logger
typealias ThrowHelper = Logger
typealias ExceptionHelper = Logger
typealias ErrorLogger = Logger
