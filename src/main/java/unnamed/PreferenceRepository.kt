/*
 * Wraps the private "session" SharedPreferences. Strings and Booleans are stored directly and
 * other objects as Gson JSON. The most recently constructed repository is published as instance
 * for code without a Context. EventManager is an app-wide emitter of name and data pairs.
 */
package unnamed

import android.content.Context

/** The session store: user, token, currency, CMS and master data, kept as JSON strings by key. */
class PreferenceRepository(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Each construction replaces instance, so the last repository built wins.
     */
    init {
        instance = this
    }

    fun save(value: String?, key: String) = prefs.edit().putString(key, value).apply()

    fun get(default: String?, key: String): String? = prefs.getString(key, default)

    fun <T> getObject(key: String, type: Class<T>): T? = get(null, key)?.let { JsonParser.gson().fromJson(it, type) }

    /**
     * Booleans go through put as real Booleans, which get(Boolean) reads back. A null value
     * removes the key, because SharedPreferences treats a null string as a removal.
     */
    fun putObject(value: Any?, key: String) = if (value is Boolean) put(value, key) else save(value?.let { JsonParser.gson().toJson(it) }, key)

    fun clear() = prefs.edit().clear().apply()

    fun get(default: Boolean, key: String): Boolean = prefs.getBoolean(key, default)

    fun put(value: Any, key: String) =
        prefs.edit().apply { if (value is Boolean) putBoolean(key, value) else putString(key, value.toString()) }.apply()

    companion object {
        const val TOKEN = "TOKEN"
        const val USER = "USER"
        const val CURRENCY = "CURRENCY"
        const val CMS = "CMS"
        const val MASTER_DATA = "MASTER_DATA"

        @JvmStatic
        var instance: PreferenceRepository? = null
            private set
    }
}

/** App-wide named events (refresh requests, balance changes) for whoever listens. */
object EventManager {
    val events = EventEmitter<Pair<String, Any?>>()
    val source get() = events
    val event get() = events

    @JvmStatic
    fun sendEvent(name: String, data: Any?) = events.emit(name to data)
}
