package unnamed

object Logger {
    /** A required view or value is missing: fails with that message. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun logError(message: String) {
        android.util.Log.e("Logger", message)
    }
}

typealias Errors = Logger
typealias ThrowHelper = Logger
typealias ExceptionHelper = Logger
typealias ErrorLogger = Logger
