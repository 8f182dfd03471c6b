/*
 * A Source of Payload values that can also build a Call from RequestArgs.
 */
package unnamed;

public interface RequestFactory<T> extends Source<Payload<T>> {
    Call createRequest(RequestArgs arg);
}
