/*
 * Holds the parts used when a fetched configuration is activated. toExperimentList turns a JSON
 * array of experiment objects into the list of string maps that AbTesting.updateExperiments takes.
 * Two exception types, a window-insets listener and its insets wrapper are declared alongside.
 */
package unnamed

import android.content.Context
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.b
import org.json.JSONArray
import java.util.concurrent.Executor

/** Remote Config's activate step: the fetched cache, A/B testing and the rollouts publisher. */
class RemoteConfigManager(val fetchedCache: ConfigCache, val abTesting: AbTesting?, val rolloutsPublisher: RolloutsPublisher) {
    /**
     * The cached task can be replaced, while its storage is fixed when the cache is created.
     */
    class ConfigCache(var cachedTask: Task<*>?, val storage: Storage)

    class Storage(val context: Context, val fileName: String)

    fun interface AbTesting {
        fun updateExperiments(experiments: List<Map<String, String>>)
    }

    class RolloutsPublisher(val rolloutsConverter: RolloutsConverter, val subscribers: Set<Any>, val executor: Executor)

    fun interface RolloutsConverter {
        /**
         * Converts one fetched config object into whatever the publisher hands to its subscribers.
         */
        fun convert(config: b): Any
    }

    companion object {
        /**
         * For [{"a":"1"},{"b":"2"}] this gives [{a=1},{b=2}], and null gives an empty list because
         * the range is then 0 until 0 and the !! line is never reached.
         */
        @JvmStatic
        fun toExperimentList(experiments: JSONArray?): List<Map<String, String>> = (0 until (experiments?.length() ?: 0)).map { i ->
            val item = experiments!!.getJSONObject(i)
            // Each key maps to the getString of its value, and getJSONObject throws if an element
            // is not an object.
            item.keys().asSequence().associateWith { item.getString(it) }
        }
    }
}

class AbtUpdateException(message: String) : Exception(message)

class RemoteConfigError(message: String) : Exception(message)

fun interface InsetsListener {
    /**
     * Returns the insets that should be passed on after this listener has used them.
     */
    fun onApplyWindowInsets(view: android.view.View, insets: WindowInsetsData): WindowInsetsData
}

class WindowInsetsData(val impl: WindowInsetsCompat)
