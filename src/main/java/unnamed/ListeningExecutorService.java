/*
 * An ExecutorService whose three submit overloads return Guava ListenableFutures, so callers can
 * attach completion listeners instead of blocking on get.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface ListeningExecutorService extends ExecutorService, AutoCloseable {
    @Override
    ListenableFuture<?> submit(Runnable runnable);

    @Override
    <T> ListenableFuture<T> submit(Runnable runnable, T t);

    @Override
    <T> ListenableFuture<T> submit(Callable<T> callable);
}
