// Stands for Firebase components' delegating executor task (Runner.this$0 is the future it completes).
package unnamed;

public final class CallableTask {
    public static final class Runner {
        public TaskOwner this$0;
    }
}
