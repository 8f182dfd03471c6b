/*
 * Runs periodic ticks on a shared single-thread scheduler. IntervalObservable counts ticks per
 * subscription and passes each through its mapper to a listener. ReloadObserver forwards whatever
 * it receives into a subject.
 */
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AppSchedulers {
    /**
     * There is only one thread, so the ticks of all subscriptions run one after another and never
     * overlap.
     */
    @JvmField
    val computation: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
}

/** Ticks 0, 1, 2 ... on [scheduler], the first after [initialDelay] seconds, then every [period] seconds. */
class IntervalObservable(
    private val initialDelay: Long,
    private val period: Long,
    private val scheduler: ScheduledExecutorService,
    private val mapper: (Long) -> Any? = { it },
) {
    fun map(next: (Long) -> Any?) = IntervalObservable(initialDelay, period, scheduler) { next(it) }

    /** Hands each mapped tick to [observer]; the Runnable stops the ticks. */
    fun subscribe(observer: Listener): Runnable {
        // Each subscription counts from 0 on its own. With delay 0 and period 5 it delivers 0, 1
        // and 2 at 0 s, 5 s and 10 s.
        var tick = 0L
        val task = scheduler.scheduleAtFixedRate({ observer.accept(mapper(tick++)) }, initialDelay, period, TimeUnit.SECONDS)
        return Runnable { task.cancel(false) }
    }
}

/** Puts each value into [target]. */
class ReloadObserver(private val target: ValueSubject<*>, private val kind: Int) : Listener {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) = (target as ValueSubject<Any?>).emit(value)
}
