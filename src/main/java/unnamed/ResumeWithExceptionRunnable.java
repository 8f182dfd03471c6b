/*
 * When run, resumes continuation with a failure carrying exception. It resumes the intercepted
 * form so the continuation's interceptor decides where the resume happens.
 */
package unnamed;

public final class ResumeWithExceptionRunnable implements Runnable {
    public final Resumable continuation;
    public final Throwable exception;

    public ResumeWithExceptionRunnable(Resumable continuation, Throwable exception) {
        this.continuation = continuation;
        this.exception = exception;
    }

    @Override
    public final void run() {
        Resumable intercepted = CoroutineIntrinsics.intercepted(continuation);
        intercepted.resumeWith(ResultFactory.failure(exception));
    }
}
