/*
 * Contracts for registering event handlers, asking a request for typed dependencies and reporting
 * errors. Also a registrar that ignores handlers and a holder that forwards to a swappable
 * delegate.
 */
package unnamed

/** Hands component events to whoever registered for them. */
interface EventRegistrar {
    fun register(handler: EventHandler)
}

/** Holds handlers registered while events are off, and passes each one on to [delegate]. */
class DeferredRegistrar(@Volatile var delegate: EventRegistrar) {
    val pendingHandlers = ArrayList<EventHandler>()
}

object DisabledRegistrar : EventRegistrar {
    /**
     * Ignores every handler passed in.
     */
    override fun register(handler: EventHandler) {}
}

/** The result of a picker screen. */
interface ResultCallback {
    fun onResult(result: Any?)
}

interface Request {
    fun <T> get(type: Class<T>): T

    fun getProviderOf(key: ExecutorKey): Any?

    fun getDeferredOf(type: Class<*>): Any?

    fun getQualified(key: ExecutorKey): Any?
}

interface LookupScope

/** Gives the object a lookup stands for, and builds maps a JSON reader asks for. */
interface TargetProvider {
    fun getTarget(request: Request?): Any?

    fun createEnumMap(): Any
}

interface ErrorHandler {
    fun target(scope: LookupScope?): Any? = null

    companion object {
        /** An error nobody handled: goes to the thread's uncaught-exception handler. */
        @JvmStatic
        fun onError(error: Throwable) {
            val thread = Thread.currentThread()
            // With no handler set on the thread, the getter falls back to the thread's group,
            // whose uncaughtException passes the error up toward the default handler.
            thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
        }
    }
    fun create(container: DependencyContainer): Any = Unit

    fun createComponent(container: Request): Any = Unit
}

class InvalidTypeException(message: String) : RuntimeException(message)
