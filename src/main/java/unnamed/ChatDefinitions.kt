/*
 * A Koin definition that picks a view model by kind and passes each one the Application resolved
 * from the scope; any kind other than 0 or 1 gives ReferralListViewModel.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> ChatViewModel(scope.get())
        1 -> ResetViewModel(scope.get())
        else -> ReferralListViewModel(scope.get())
    }
}
