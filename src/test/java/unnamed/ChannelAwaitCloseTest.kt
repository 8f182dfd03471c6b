/*
 * Tests ChannelAwaitClose.awaitClose2 inside a callbackFlow. It suspends until the channel closes
 * and then runs its block once. It throws if it is called from any coroutine other than the
 * producer.
 */
package unnamed

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelAwaitCloseTest {

    @Test
    fun runsOnCloseOnceWhenTheCollectorStops() = runBlocking {
        var closed = 0
        val flow = callbackFlow {
            send(7)
            // first() cancels the flow after the first value, which closes the channel and runs
            // the block.
            ChannelAwaitClose.awaitClose2(this) { closed++ }
        }
        assertEquals(7, flow.first())
        // The block ran exactly once.
        assertEquals(1, closed)
    }

    @Test
    fun refusesAWaitOutsideTheProducer() {
        val error = assertThrows(IllegalStateException::class.java) {
            runBlocking {
                callbackFlow<Int> {
                    val producer = this
                    // The nested runBlocking is a different coroutine, not the producer, so
                    // awaitClose2 throws before waiting.
                    runBlocking { ChannelAwaitClose.awaitClose2(producer) {} }
                    awaitClose()
                }.first()
            }
        }
        // The exception crosses the flow and first() with this exact message.
        assertEquals("awaitClose() can only be invoked from the producer context", error.message)
    }
}
