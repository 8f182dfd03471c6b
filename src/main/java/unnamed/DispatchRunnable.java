/*
 * Runnable that does one of several jobs, chosen by kind, on two untyped arguments. Kind 0 runs
 * work and then calls a() on the first argument. Kind 1 applies container changes to a fragment
 * operation. Kind 3 forwards a rollouts state. Every other kind runs a Callable and stores its
 * result or exception on a TaskOwner.
 */
package unnamed;

import androidx.fragment.app.SpecialEffectsController;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {

    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public DispatchRunnable(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                androidx.appcompat.app.d.c serialExecutor = (androidx.appcompat.app.d.c) arg1;
                Runnable work = (Runnable) arg2;
                // a() is in finally, so it runs even when the work throws.
                try {
                    work.run();
                } finally {
                    serialExecutor.a();
                }
            }
            case 1 -> {
                SpecialEffectsController controller = (SpecialEffectsController) arg1;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) arg2;
                controller.applyContainerChangesToOperation$fragment_release(operation);
            }
            // arg2 is passed unchanged as the new rollouts state.
            case 3 -> ((RolloutsSubscriber) arg1).onRolloutsStateChanged(arg2);
            // Reached by kind 2 and any value other than 0, 1 and 3.
            default -> {
                Callable<Object> callable = (Callable<Object>) arg1;
                CallableTask.Runner executor = (CallableTask.Runner) arg2;
                TaskOwner target = executor.this$0;
                try {
                    target.set(callable.call());
                } catch (Exception e) {
                    // Any Exception from the callable is stored rather than thrown. Errors still
                    // propagate.
                    target.setException(e);
                }
            }
        }
    }
}
