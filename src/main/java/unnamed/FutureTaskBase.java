/*
 * Base for a scheduled task: it holds the Runnable, the running thread and, as its atomic value,
 * its future. STATE is one shared empty FutureTask, so compare against it by identity.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

// A scheduled task; it holds its future, or STATE once it has run.
public abstract class FutureTaskBase extends AtomicReference<Future<?>> {
    public static final FutureTask<Void> STATE = new FutureTask<>(() -> { }, null);
    public final Runnable task;
    public Thread runner;

    public FutureTaskBase(Runnable task) {
        this.task = task;
    }
}
