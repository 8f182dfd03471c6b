/*
 * Wraps a Retrofit Call so that each outcome reaches exactly one of two callbacks: a successful
 * non-null body goes to onSuccess, and anything else becomes an ErrorInfo for onError. An HTTP
 * error takes its type from the status code and its message from the error body when that body
 * parses as RootResponse. A transport failure takes its type from the exception class. Factory
 * registers the wrapper so API interfaces can declare ServiceCall return types.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.RootResponse
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.SocketTimeoutException

/** The call the API interfaces return: runs on OkHttp's threads, answers on the main thread. */
class ServiceCall<T>(private val call: Call<T>) {

    /**
     * Retrofit rejects enqueue on a call that has already run, so each ServiceCall serves one
     * request.
     */
    fun enqueue(onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A 2xx reply with a null body, such as a 204, goes to onError and, matching no
                // status rule, gets SERVER_ERROR.
                if (response.isSuccessful && body != null) onSuccess(body) else onError(errorOf(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A failure has no status code, so this ErrorInfo carries only a type and a
                // message.
                onError(ErrorInfo(errorTypeOf(t), t.message))
            }
        })
    }

    /**
     * A cancelled call reports onFailure with an IOException, which maps to NO_INTERNET.
     */
    fun cancel() = call.cancel()

    private fun errorOf(response: Response<T>): ErrorInfo {
        // An error body that does not parse yields null, so the fallbacks below apply.
        val root = try {
            JsonParser.gson().fromJson(response.errorBody()?.charStream(), RootResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // A 422 reply with {"message":"Bad amount"} becomes VALIDATE with that message, and a 500
        // reply becomes SERVER_ERROR.
        val type = when (response.code()) {
            401 -> ErrorType.SESSION_EXPIRED
            503 -> ErrorType.MAINTENANCE
            422 -> ErrorType.VALIDATE
            else -> ErrorType.SERVER_ERROR
        }
        // Without a parsed body, the message falls back to the HTTP reason phrase and error is
        // null.
        return ErrorInfo(type, root?.message ?: response.message(), root?.error, response.code())
    }

    /**
     * SocketTimeoutException is an IOException, so it must be tested first, or timeouts would map
     * to NO_INTERNET.
     */
    private fun errorTypeOf(t: Throwable) = when (t) {
        is SocketTimeoutException -> ErrorType.TIME_OUT
        is JsonParseException -> ErrorType.PARSING
        is IOException -> ErrorType.NO_INTERNET
        else -> ErrorType.UNKNOWN
    }

    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try its other adapter factories for other return types.
            if (getRawType(returnType) != ServiceCall::class.java) return null
            // The first type argument is the body type the converter decodes, so
            // ServiceCall<RootResponse> reads a RootResponse, and a wildcard argument is replaced
            // by its upper bound.
            val type = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, ServiceCall<Any>> {
                override fun responseType() = type
                // Wrapping does not start the request, which begins only in enqueue.
                override fun adapt(call: Call<Any>) = ServiceCall(call)
            }
        }
    }
}
