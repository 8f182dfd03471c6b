/*
 * Kinds of error the app tells apart, from session expiry through parsing failures to unknown.
 */
package unnamed;

public enum ErrorType {
    SESSION_EXPIRED,
    SERVER_ERROR,
    MAINTENANCE,
    VALIDATE,
    NO_INTERNET,
    TIME_OUT,
    PARSING,
    UNKNOWN;
}
