/*
 * A set of disposables guarded by its own monitor. add, remove and dispose change the set under
 * the lock, but every dispose call on a member runs outside it.
 */
package unnamed

interface Disposable {
    fun dispose()

    fun isDisposed(): Boolean
}

interface DisposableContainer {
    fun add(disposable: Disposable): Boolean

    fun remove(disposable: Disposable): Boolean

    fun contains(disposable: Disposable): Boolean
}

// Disposes what it holds once; anything added after that is disposed at once.
class CompositeDisposable : Disposable, DisposableContainer {
    @JvmField
    @Volatile
    var disposed = false
    private val resources = HashSet<Disposable>()

    override fun add(disposable: Disposable): Boolean {
        synchronized(this) {
            if (!disposed) return resources.add(disposable)
        }
        // The newcomer is disposed outside the lock and false is returned, so the caller can tell
        // it was not kept.
        disposable.dispose()
        return false
    }

    override fun remove(disposable: Disposable): Boolean {
        // A disposable that is not in the set is left alone, and the call returns false.
        if (!synchronized(this) { resources.remove(disposable) }) return false
        disposable.dispose()
        return true
    }

    override fun contains(disposable: Disposable) = synchronized(this) { disposable in resources }

    override fun dispose() {
        val all = synchronized(this) {
            // A second dispose returns at once. Members are copied and cleared under the lock,
            // then disposed outside it.
            if (disposed) return
            disposed = true
            resources.toList().also { resources.clear() }
        }
        all.forEach { it.dispose() }
    }

    override fun isDisposed() = disposed
}

class CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
