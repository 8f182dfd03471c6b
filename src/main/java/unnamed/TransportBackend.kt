package unnamed

import android.util.Log
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.Reader
import java.io.Writer
import java.net.URL

/** The log-upload backend: its read timeout and the encoder of its request bodies. */
class TransportBackend(val readTimeout: Int, val dataEncoder: DataEncoder) {
    class DataEncoder(val config: Any)

    class HttpRequest(val url: URL, val requestBody: Any?, val apiKey: String?)

    class HttpResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
}

object TransportLog {
    @JvmStatic
    fun tag(name: String) = "TRuntime.$name"

    @JvmStatic
    fun error(name: String, message: String, e: Throwable) {
        Log.e(tag(name), message, e)
    }

    @JvmStatic
    fun debug(name: String, message: String, arg: Any?) {
        Log.d(tag(name), String.format(message, arg))
    }
}

class JsonEncoderConfig(val objectEncoders: Map<Class<*>, Any>, val valueEncoders: Map<Class<*>, Any>, val fallbackEncoder: Any?, val ignoreNullValues: Boolean)

/** Writes one object as JSON to [writer]. */
class JsonObjectEncoderContext(writer: Writer, objectEncoders: Map<Class<*>, Any>, valueEncoders: Map<Class<*>, Any>, fallbackEncoder: Any?, ignoreNullValues: Boolean) {
    val jsonWriter = JsonWriter(writer).also { it.serializeNulls = !ignoreNullValues }

    fun add(value: Any?) = try {
        JsonParser.gson().toJson(value, value?.javaClass ?: Any::class.java, jsonWriter)
    } catch (e: RuntimeException) {
        throw EncodingFailureException(e.message)
    }

    fun close() = jsonWriter.flush()
}

class EncodingFailureException(message: String?) : IOException(message)

/** The upload answer: how long to wait before the next upload. */
class ServerLogResponse(val nextRequestWaitMillis: Long) {
    companion object {
        @JvmStatic
        fun fromJson(reader: Reader): ServerLogResponse =
            ServerLogResponse(com.google.gson.JsonParser.parseReader(reader).asJsonObject.get("nextRequestWaitMillis")?.asLong ?: 0L)
    }
}

/** A component key: the type a Firebase component is registered under. */
class QualifiedKey(val type: Class<*>)
