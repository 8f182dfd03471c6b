// Stands for Firebase components' precondition failure.
package unnamed;

public final class Failures {
    public static void fail(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }
}
