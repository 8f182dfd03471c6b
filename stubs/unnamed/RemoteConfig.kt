// Stand-in for Firebase Remote Config's fetch-and-activate internals (no config server here: a fetch brings nothing).
package unnamed

import android.content.SharedPreferences
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class RemoteConfig(val fetchHandler: FetchHandler, val executor: Executor) {
    /** h.a: fetch settings; i: request headers; f.b(): installation token; c: fetch executor. */
    class FetchHandler(val h: Settings, val i: Map<String, String>, val f: Installations, val c: Executor)
    class Settings(val a: SharedPreferences)
    fun interface Installations {
        fun b(): Task<Any?>
    }
}

interface RemoteConfigLoader {
    fun interface Callback {
        fun onError(e: Exception)
    }
}

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

class FetchContinuation(val handler: RemoteConfig.FetchHandler, val interval: Long, val headers: Map<String, String>) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = Tasks.forResult(null)
}

class VoidSuccessContinuation : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(null)
}

class ActivationContinuation(val target: Any?, val kind: Int) : SuccessContinuation<Any?, Any?> {
    /**
     * Always yields false, so nothing is reported as activated, whereas Firebase's activate yields
     * true once fetched values are activated.
     */
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(false)
}

class SuccessCallbackAdapter(val target: (Any?) -> Any?, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) { target(result) }
}

class FailureCallbackAdapter(val target: RemoteConfigLoader.Callback, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = target.onError(e)
}
