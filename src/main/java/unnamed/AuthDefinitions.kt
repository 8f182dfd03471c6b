/*
 * Koin factory in which kind picks which view model to build, each given its Application from the
 * scope.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Any kind other than 0 or 1 builds AuthViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> HomeNavViewModel(scope.get())
        1 -> AmountHandler(scope.get())
        else -> AuthViewModel(scope.get())
    }
}
