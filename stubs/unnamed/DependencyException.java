// Stands for Firebase components' DependencyCycleException.
package unnamed;

public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
