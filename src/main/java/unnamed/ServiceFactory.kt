/*
 * Builds Retrofit services for the backend and holds the Gson they use. Each call to create makes
 * a new OkHttp client with its own timeouts and an interceptor, then a Retrofit that reads the
 * base URL afresh, so a system property set before the call takes effect. JSON bodies go through
 * the one shared Gson.
 */
package unnamed

import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object JsonParser {
    /**
     * Built once, when JsonParser is first used. A field annotated JsonField("x") maps to the JSON
     * key x, and any other field keeps its own name.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy(FieldNamingStrategy { it.getAnnotation(JsonField::class.java)?.value ?: it.name })
        .create()

    @JvmStatic
    fun gson(): Gson = gson
}

object ServiceFactory {
    /** The backend's address: the `app.baseUrl` system property, else the build's default. */
    @JvmStatic
    fun baseUrl(): String = System.getProperty("app.baseUrl") ?: AppConfig.BASE_URL

    /** A service of [service]; [tag] labels its requests, [timeoutSeconds] bounds each call. */
    @JvmStatic
    fun <T> create(service: Class<T>, tag: String, timeoutSeconds: Long): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().tag(String::class.java, tag)
                // The token is read on every request, not when the client is built, so a later
                // login or logout still applies. With no repository instance or no token, the
                // request goes out without an Authorization header.
                PreferenceRepository.instance?.get(null, PreferenceRepository.TOKEN)
                    ?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addCallAdapterFactory(ServiceCall.Factory())
            .addConverterFactory(GsonConverterFactory.create(JsonParser.gson()))
            .build()
            .create(service)
    }
}

/**
 * These are other names for the same object, so a call through any of them reaches ServiceFactory.
 */
typealias ApiClient = ServiceFactory
typealias ApiClientFactory = ServiceFactory
typealias ApiFactory = ServiceFactory
typealias RetrofitFactory = ServiceFactory

object AppConfig {
    const val BASE_URL = "http://localhost:8080/api/"

    fun persistenceKey(): String = "[DEFAULT]"
}
