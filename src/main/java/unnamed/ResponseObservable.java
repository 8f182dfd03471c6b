/*
 * Adapts a source emitting ApiResponse values into one emitting Response values. Subscribing wraps
 * the downstream observer in a ResponseObserver and subscribes that observer to the source.
 * onSubscribe and onComplete pass straight through.
 */
package unnamed;

public final class ResponseObservable<T> extends ApiCall<Response<T>> {
    public final ApiCall<ApiResponse<T>> source;

    public ResponseObservable(ApiCall<ApiResponse<T>> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super Response<T>> observer) {
        ResponseObserver<T> responseObserver = new ResponseObserver<>(observer);
        source.subscribe(responseObserver);
    }

    public static final class ResponseObserver<R> implements Observer {
        public final Observer<? super Response<R>> downstream;

        public ResponseObserver(Observer<? super Response<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public final void onNext(Object object) {
            ApiResponse<R> response = (ApiResponse<R>) object;
            // Each non-null response yields a new Response built with 0. A null response is logged
            // and nothing is emitted.
            if (response != null) {
                Response response1 = new Response<>(0);
                ((Observer) downstream).onNext(response1);
            } else {
                Logger.logError("response == null");
            }
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable throwable) {
            // A non-null error becomes a Response item followed by onComplete, so downstream does
            // not receive it through onError. A null throwable, or an onNext that throws, reaches
            // downstream.onError instead. If that onError also throws, both throwables go to
            // ErrorHandler as a CompositeException and completion is skipped.
            Observer<? super Response<R>> downstream = this.downstream;
            try {
                if (throwable == null) {
                    final NullPointerException nullPointerException = new NullPointerException("error == null");
                    throw nullPointerException;
                }
                downstream.onNext(new Response<R>(0));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    EmptyConsumerFunction.consume(inner);
                    ErrorHandler.onError(new CompositeException(t, inner));
                }
                return;
            }
            downstream.onComplete();
        }
    }
}
