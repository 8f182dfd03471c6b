// Stand-in for the app's backend server: an in-memory HTTP server on localhost (JDK HttpServer and Gson).
package backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A failed answer: HTTP status [code], with field errors under "error". */
class ApiError(val code: Int, message: String, val error: Map<String, String>? = null) : Exception(message)

/** One request: its query, its JSON or form body and the member its bearer token names. */
class Call(val ex: HttpExchange) {
    val query = form(ex.requestURI.rawQuery)
    val body: Map<String, Any?> = ex.requestBody.readBytes().toString(Charsets.UTF_8).let { text ->
        if (text.trimStart().startsWith("{")) Backend.gson.fromJson<Map<String, Any?>>(text, Map::class.java) else form(text)
    }
    val memberOrNull: Store.Member?
        get() = Store.members.find { it.token != null && ex.requestHeaders.getFirst("Authorization") == "Bearer ${it.token}" }
    val member: Store.Member
        get() = memberOrNull ?: throw ApiError(401, "Unauthenticated.")

    fun str(name: String) = (body[name] ?: query[name])?.toString()?.takeIf { it.isNotEmpty() }
    fun int(name: String) = str(name)?.let { it.toDoubleOrNull()?.toInt() }
    fun need(name: String) = str(name) ?: throw ApiError(422, "The $name field is required.", mapOf(name to "The $name field is required."))

    /** One page of [list] under [key], by page and item_per_page. */
    fun page(list: List<Any>, key: String): Map<String, Any> {
        val per = int("item_per_page") ?: 10
        val page = int("page") ?: 1
        return mapOf(key to list.drop((page - 1) * per).take(per), "current_page" to page,
            "last_page" to maxOf(1, (list.size + per - 1) / per), "total" to list.size)
    }

    /** Whether [date] (yyyy-MM-dd...) lies within the fdate/tdate filter. */
    fun inRange(date: String) = (str("fdate")?.let { date.take(10) >= it } ?: true) && (str("tdate")?.let { date.take(10) <= it } ?: true)

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}

typealias Handler = (Call) -> Any?

/** An answer with its own message; a route returning a ByteArray sends those bytes as they are. */
class Answer(val message: String, val data: Any? = null)

/**
 * Every answer is the envelope {"code", "message", "data"}; the HTTP status equals "code".
 * Route handlers live per area (StartRoutes, AffiliateRoutes) and return the "data" part.
 */
object Backend {
    val gson = GsonBuilder().disableHtmlEscaping().create()
    val routes = HashMap<String, Handler>()
    private var server: HttpServer? = null

    /** While set, every call answers 503 (maintenance). */
    @Volatile var maintenance = false

    fun get(path: String, handler: Handler) { routes["GET $path"] = handler }
    fun post(path: String, handler: Handler) { routes["POST $path"] = handler }

    init {
        startRoutes()
        affiliateRoutes()
        walletRoutes()
        historyRoutes()
        authRoutes()
        accountRoutes()
        homeRoutes()
        resultRoutes()
        betRoutes()
        miscRoutes()
        blogRoutes()
    }

    /** Starts on [port] (0: a free one) and returns the base URL, ending in '/'. */
    fun start(port: Int = 0): String {
        Store.reset(); Wallet.reset(); AccountStore.reset(); CheckIns.reset()
        maintenance = false
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> answer(ex) }
        s.start()
        server = s
        Store.base = "http://localhost:${s.address.port}/"
        return Store.base
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(ex: HttpExchange) {
        val reply = try {
            if (maintenance) throw ApiError(503, "Under maintenance.")
            val handler = routes["${ex.requestMethod} ${ex.requestURI.path.trim('/')}"] ?: throw ApiError(404, "Not found.")
            when (val data = synchronized(Store) { handler(Call(ex)) }) {
                is ByteArray -> return ex.sendResponseHeaders(200, data.size.toLong()).also { ex.responseBody.use { it.write(data) } }
                is Answer -> mapOf("code" to 200, "message" to data.message, "data" to data.data)
                else -> mapOf("code" to 200, "message" to "Success", "data" to data.takeIf { it != Unit })
            }
        } catch (e: ApiError) {
            mapOf("code" to e.code, "message" to e.message, "error" to e.error)
        }
        val bytes = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(reply["code"] as Int, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
