/*
 * Calls callable on whatever thread runs this task, then posts the result to the handler's thread
 * through a ResultDelivery.
 */
package unnamed;

import android.os.Handler;

import androidx.core.util.Consumer;

public final class AsyncCallTask<T> implements Runnable {
    public ResultCallable callable;
    public Consumer onResult;
    public Handler handler;

    @Override
    public final void run() {
        Object result = null;
        try {
            // Any exception is swallowed, so onResult then receives null.
            result = callable.call();
        } catch (Exception ignored) {
        }
        Consumer onResult = this.onResult;
        this.handler.post(new ResultDelivery(onResult, result));
    }
}
