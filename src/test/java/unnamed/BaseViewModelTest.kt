/*
 * Tests BaseViewModel.request against a local HTTP server that answers one success and one
 * validation failure. Before each test, start registers both endpoints under /api/ on a free port
 * and points the app's base URL at them, and stop shuts the server. A successful body goes to the
 * success callback and sets the load state to SUCCESS. A 422 body is parsed into ErrorInfo of type
 * VALIDATE with its field errors.
 */
package unnamed

import android.app.Application
import android.os.Looper
import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.RootResponse
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    /**
     * The paths are relative to the base URL, so they reach the /api/ok and /api/bad contexts
     * below.
     */
    interface PingApi {
        @GET("ok") fun ok(): ServiceCall<RootResponse>
        @GET("bad") fun bad(): ServiceCall<RootResponse>
    }

    private lateinit var server: HttpServer

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which the base URL then reads back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/api/ok") { reply(it, 200, """{"status":1,"message":"done"}""") }
        // A 422 reply with an error object that maps mobile to "required".
        server.createContext("/api/bad") { reply(it, 422, """{"message":"wrong","error":{"mobile":"required"}}""") }
        server.start()
        System.setProperty("app.baseUrl", "http://localhost:${server.address.port}/api/")
    }

    @After
    fun stop() = server.stop(0)

    private fun reply(exchange: com.sun.net.httpserver.HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        // The response length is the byte count, so the body must be encoded before the headers
        // are sent.
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * Stops silently after 20 s; the assertions that follow report any timeout.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun requestHandsBodyToSuccessAndValidationErrorToError() {
        val vm = BaseViewModel(RuntimeEnvironment.getApplication() as Application)
        val api = ServiceFactory.create(PingApi::class.java, BaseViewModel.authToken(), 5L)
        var body: RootResponse? = null
        vm.request(api.ok(), { body = it }, {}, true, "a")
        awaitMain { body != null }
        assertEquals("done", body?.message)
        // The success path leaves the load state at SUCCESS.
        assertEquals(LoadState.SUCCESS, vm.loadState.value)

        var error: ErrorInfo? = null
        vm.request(api.bad(), {}, { error = it }, false, "b")
        awaitMain { error != null }
        assertEquals(ErrorType.VALIDATE, error?.errorType)
        // The field error reaches ErrorInfo through getError().getMobile().
        assertEquals("required", error?.getError()?.getMobile())
        // handleError returns true for this validation error when passed true.
        assertTrue(vm.handleError(error!!, true))
    }
}
