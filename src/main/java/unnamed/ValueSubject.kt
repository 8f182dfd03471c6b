package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the latest value and hands each new one to its observers on the main thread. A new
 * observer gets the held value at once when [replay] is set.
 */
open class ValueSubject<T>(initial: T? = null, private val replay: Boolean = true) {
    private val observers = CopyOnWriteArrayList<(T) -> Any?>()

    var value: T? = initial
        set(v) {
            field = v
            if (v == null) return
            @Suppress("UNCHECKED_CAST")
            if (Looper.myLooper() == Looper.getMainLooper()) deliver(v as T) else main.post { deliver(v as T) }
        }

    fun emit(v: T) {
        value = v
    }

    fun latest(): T? = value

    fun current(): T? = value

    fun subscribe(observer: (T) -> Any?): Runnable {
        observers.add(observer)
        val held = value
        if (replay && held != null) observer(held)
        return Runnable { observers.remove(observer) }
    }

    private fun deliver(v: T) {
        for (o in observers) o(v)
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())
    }
}

/** A [ValueSubject] that does not replay: an observer sees only what is emitted after it joins. */
open class EventEmitter<T>(replay: Boolean = false) : ValueSubject<T>(null, replay)

/** A [ValueSubject] that starts from [initial]: [m] reads the value, [f] sets it, [d] maps it. */
class StateHolder<T>(initial: T?) : ValueSubject<T>(initial) {
    fun m(): T? = value
    fun f(v: T) = emit(v)

    /** Each value mapped through [mapper]. */
    fun <R> d(mapper: (T) -> R): ValueSubject<R> = ValueSubject<R>().also { out -> subscribe { out.emit(mapper(it)) } }
}

typealias StateSubject<T> = ValueSubject<T>
typealias StateRelay<T> = ValueSubject<T>
typealias StateStream<T> = ValueSubject<T>
typealias ValueRelay<T> = ValueSubject<T>
typealias ObservableValue<T> = ValueSubject<T>
typealias ValueStream<T> = ValueSubject<T>
typealias LiveValue<T> = ValueSubject<T>
typealias EventRelay<T> = EventEmitter<T>
typealias EventStream<T> = EventEmitter<T>
typealias ValueEmitter<T> = EventEmitter<T>

object LiveDataFactory {
    @JvmStatic
    fun <T> create(): ValueSubject<T> = ValueSubject()

    @JvmStatic
    fun <T> newEmitter(): EventEmitter<T> = EventEmitter(true)

    /** Runs [action] on taps of [view]; the subscription goes to [disposables]. */
    @JvmStatic
    fun setClickAction(view: View, disposables: MutableList<Runnable>, action: Listener, mask: Int) {
        disposables.add(throttledClicks(view, 500L).subscribe(action::accept))
    }

    /** Taps on [view], at most one per [windowMs]. */
    @JvmStatic
    fun throttledClicks(view: View, windowMs: Long): EventEmitter<Unit> {
        val clicks = EventEmitter<Unit>()
        var last = 0L
        view.setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= windowMs) {
                last = now
                clicks.emit(Unit)
            }
        }
        return clicks
    }
}

typealias ClickStreams = LiveDataFactory
typealias RxHelper = LiveDataFactory
typealias ObservableFactory = LiveDataFactory

fun View.clickWithDebounce(windowMs: Long): EventEmitter<Unit> = LiveDataFactory.throttledClicks(this, windowMs)
