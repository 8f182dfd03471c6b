/*
 * Carries a result to its consumer. run() passes the stored result, which may be null, to onResult
 * on whatever thread runs it.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class ResultDelivery implements Runnable {
    public final Consumer onResult;
    public final Object result;

    public ResultDelivery(Consumer onResult, Object result) {
        this.onResult = onResult;
        this.result = result;
    }

    @Override
    public final void run() {
        onResult.accept(result);
    }
}
