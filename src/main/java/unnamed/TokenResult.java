/*
 * Immutable value holding a token, its expiration timestamp and a response code, exposed through
 * the TokenResultBase getters with value-based equality and hashing.
 */
package unnamed;

public final class TokenResult extends TokenResultBase {
    public final String token;
    public final long expirationTimestamp;
    public final TokenResultBase.ResponseCode responseCode;

    public TokenResult(String token, long expirationTimestamp, TokenResultBase.ResponseCode responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final TokenResultBase.ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public final boolean equals(Object object) {
        // Accepts any TokenResultBase and compares it through its getters, so another subclass
        // with the same three values is equal. A null field matches only null.
        if (object == this) {
            return true;
        } else if (object instanceof TokenResultBase) {
            TokenResultBase that = (TokenResultBase) object;
            return ((this.token == null ? that.getToken() == null : this.token.equals(that.getToken()))
                    && this.expirationTimestamp == that.getExpirationTimestamp()
                    && (this.responseCode == null ? that.getResponseCode() == null : this.responseCode.equals(that.getResponseCode())));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields by XOR and then multiplies by 1000003, with null fields contributing 0.
        // The long timestamp is folded by XORing its high and low 32 bits, so 0x100000002
        // contributes 3.
        int h$ = 1000003;
        h$ ^= this.token == null ? 0 : this.token.hashCode();
        h$ *= 1000003;
        h$ ^= (int) ((this.expirationTimestamp >>> 32) ^ this.expirationTimestamp);
        h$ *= 1000003;
        h$ ^= this.responseCode == null ? 0 : this.responseCode.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "TokenResult{token=" + token + ", tokenExpirationTimestamp=" + expirationTimestamp + ", responseCode=" + responseCode + "}";
    }
}
