// Stands for Firebase components' DelegatingScheduledFuture completer.
package unnamed;

public interface TaskOwner {
    void set(Object value);

    void setException(Exception e);
}
