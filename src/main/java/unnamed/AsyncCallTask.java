package unnamed;

import android.os.Handler;

public final class AsyncCallTask<T> implements Runnable {
    public ResultCallable callable;
    public ResultConsumer onResult;
    public Handler handler;

    @Override
    public final void run() {
        Object result = null;
        // Any exception from the callable is swallowed, so the consumer then receives null on the
        // handler's thread.
        try {
            result = callable.call();
        } catch (Exception ignored) {
        }
        ResultConsumer onResult = this.onResult;
        this.handler.post(new ResultDelivery(onResult, result));
    }
}
