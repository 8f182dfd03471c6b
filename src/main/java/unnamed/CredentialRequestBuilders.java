/*
 * Wraps the GetCredentialRequest.Builder constructor that takes an options Bundle.
 */
package unnamed;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public final class CredentialRequestBuilders {
    public static GetCredentialRequest.Builder newBuilder(Bundle options) {
        return new GetCredentialRequest.Builder(options);
    }
}
