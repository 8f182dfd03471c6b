/*
 * Small pieces for a coroutine data store: a one-time runner guarded by a mutex, a cached value
 * with its hash and version, and a counter that hands out rising versions.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger

class RunLock : Mutex by Mutex()

// Runs doRun once; later callers wait for the first run to end.
abstract class RunOnce {
    private val lock = RunLock()
    private val didRun = CompletableDeferred<Unit>()

    protected abstract suspend fun doRun()

    suspend fun runIfNeeded() {
        if (didRun.isCompleted) return
        // The check outside the lock skips locking once the run is done. The check inside stops a
        // caller that waited from running doRun a second time. If doRun throws, didRun stays open,
        // so the next call tries again.
        lock.withLock {
            if (didRun.isCompleted) return
            doRun()
            didRun.complete(Unit)
        }
    }
}

class CachedData(val value: Any?, val hashCode: Int, val version: Int)

fun interface StorageWriter {
    suspend fun write(value: Any?)
}

class PersistentStore<T> {
    val coordinator = Coordinator()
    val cache = Cache()

    class Coordinator {
        private val version = AtomicInteger()

        // The counter starts at 0, so the first version handed out is 1.
        fun nextVersion() = version.incrementAndGet()
    }

    class Cache {
        @Volatile
        var current: CachedData? = null

        fun update(data: CachedData) {
            current = data
        }
    }
}
