/*
 * Tests AsyncCallTask's delivery of results and the credential request builder. The task runs its
 * callable when run is called and posts the outcome through its handler. A throwing callable
 * delivers null.
 */
package unnamed

import android.credentials.CredentialOption
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class AsyncCallTaskTest {

    @Test
    fun postsTheResultOrNullToTheHandler() {
        val got = mutableListOf<Any?>()
        // A local helper that builds a task with the given callable, a consumer collecting into
        // got and a main-looper handler, then runs it on the test thread.
        fun call(callable: ResultCallable) = AsyncCallTask<Any>().apply {
            this.callable = callable
            onResult = Consumer<Any?> { got += it }
            handler = Handler(Looper.getMainLooper())
        }.run()
        call { 42 }
        // The callable throws, so the delivered result is null rather than an exception.
        call { throw IOException("no font") }
        // Nothing arrives before the looper runs, which shows the results are posted, not
        // delivered at once.
        assertEquals(emptyList<Any?>(), got)
        shadowOf(Looper.getMainLooper()).idle()
        // Both results arrive in the order the tasks ran.
        assertEquals(listOf(42, null), got)
    }

    @Test
    fun buildsACredentialRequestFromItsOptions() {
        val request = CredentialRequestBuilders.newBuilder(Bundle().apply { putString("origin", "app") })
            .addCredentialOption(CredentialOption.Builder("password", Bundle(), Bundle()).build())
            .build()
        assertEquals("app", request.data.getString("origin"))
        // The one option added keeps its type.
        assertEquals("password", request.credentialOptions.single().type)
    }
}
