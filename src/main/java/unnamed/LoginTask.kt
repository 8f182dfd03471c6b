/*
 * A suspend function object: when invoked inside a coroutine it calls fragment.signInWithGoogle
 * with the stored provider string, ignoring the scope it is given.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that signs [fragment] in with [provider]'s credential. */
class LoginTask(val fragment: LoginFragment, val provider: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.signInWithGoogle(provider)
}
