/*
 * illegalState always throws; nullValueError only builds the exception, so the caller must throw
 * it.
 */
package unnamed;

public final class ErrorUtils {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static NullPointerException nullValueError(String message) {
        return new NullPointerException(message);
    }
}
