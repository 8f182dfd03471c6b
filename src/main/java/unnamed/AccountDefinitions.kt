/*
 * Koin definition factory that chooses by kind. Kind 0 builds an AccountViewModel from the scope's
 * instance. Any other kind delegates to KoinDefinitions(2) and casts the result to
 * TurnoverBonusCommissionViewModel, which throws ClassCastException if the result is of a
 * different type.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> AccountViewModel(scope.get())
        else -> KoinDefinitions(2).invoke(scope, parameters) as TurnoverBonusCommissionViewModel
    }
}
