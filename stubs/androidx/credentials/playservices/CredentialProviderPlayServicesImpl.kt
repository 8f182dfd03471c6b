// Stand-in for Google's Play-services credential provider (androidx.credentials:credentials-play-services-auth).
package androidx.credentials.playservices

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.Credential
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.util.concurrent.Executor

class CredentialProviderPlayServicesImpl(context: Context) : CredentialProvider {
    /**
     * Always true here, whereas the Play services provider checks for a recent enough Google Play
     * services.
     */
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>) {
        // Ignores the request and answers from answer, where the real provider runs the request
        // through Google Play services.
        val a = answer
        executor.execute { if (a is Credential) callback.onResult(GetCredentialResponse(a)) else callback.onError(a as? GetCredentialException ?: NoCredentialException()) }
    }

    override fun onCreateCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>) =
        executor.execute { callback.onError(CreateCredentialNoCreateOptionException()) }

    override fun onClearCredential(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<Void?, ClearCredentialException>) = executor.execute { callback.onResult(null) }

    companion object {
        /** The member's choice: a Credential (the chosen account), a GetCredentialException, or null (no account). */
        @JvmStatic
        var answer: Any? = null
    }
}

/** The manifest entry that names the provider. */
class CredentialProviderMetadataHolder : Service() {
    override fun onBind(intent: Intent?) = null
}
