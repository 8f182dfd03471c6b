/*
 * Adapts a Runnable to Callable so it runs on the calling thread. call records the current thread
 * as runner and runs the task, then, even if the task throws, stores the shared
 * FutureTaskBase.STATE marker through lazySet and clears runner.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class RunnableFutureTask extends FutureTaskBase implements Callable {
    private static final long serialVersionUID = 1811839108042568751L;

    public RunnableFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        FutureTask<Void> state = FutureTaskBase.STATE;
        runner = Thread.currentThread();
        try {
            try {
                this.task.run();
            } finally {
                lazySet(state);
                runner = null;
            }
        } catch (Throwable error) {
            // Report the failure before passing it on to the caller
            ErrorHandler.onError(error);
            throw error;
        }
        // A Runnable produces no value, so call always returns null on success.
        return null;
    }
}
