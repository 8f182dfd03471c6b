/*
 * Plain holders for component wiring: ExecutorKey wraps a Class and can be made only through of,
 * two classes are empty markers, and ApiComponent bundles a context, optional values and an
 * executor.
 */
package unnamed

import android.content.Context
import java.util.concurrent.Executor

/** Firebase components' qualified key for an executor kind. */
class ExecutorKey private constructor(val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>) = ExecutorKey(type)
    }
}

class AppEventsKey

class LoggerKey

/** The component a Firebase registrar builds from its container. */
class ApiComponent(val context: Context, val persistenceKey: String?, val provider: Any?, val deferred: Any?, val executor: Executor)
