/*
 * Serves only as a namespace for the Callback interface, reached as TaskResult.Callback.
 */
package unnamed

object TaskResult {
    /** Hears that a task failed. */
    interface Callback {
        fun onError(e: Exception)
    }
}
