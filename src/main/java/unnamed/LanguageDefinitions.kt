/*
 * A Koin definition that builds a view model from the scope's Application, chosen by kind: 0 gives
 * BetViewModel, 1 gives InputViewModel, and any other value gives LanguageViewModel.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LanguageDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> BetViewModel(scope.get())
        1 -> InputViewModel(scope.get())
        else -> LanguageViewModel(scope.get())
    }
}
