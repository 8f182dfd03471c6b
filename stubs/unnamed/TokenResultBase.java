// Stands for Firebase Installations' TokenResult.
package unnamed;

public abstract class TokenResultBase {
    public enum ResponseCode { OK, BAD_CONFIG, AUTH_ERROR }

    public abstract String getToken();

    public abstract long getExpirationTimestamp();

    public abstract ResponseCode getResponseCode();
}
