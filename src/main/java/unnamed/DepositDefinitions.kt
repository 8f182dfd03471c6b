/*
 * A Koin definition that builds one view model per kind, resolving each constructor argument from
 * the scope by its type. Any kind other than 1, 2 or 3 yields a DepositViewModel.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DepositDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        1 -> ResultsViewModel(scope.get())
        2 -> SkipUpdateHandler(scope.get())
        3 -> HomeNewViewModel(scope.get())
        else -> DepositViewModel(scope.get())
    }
}
