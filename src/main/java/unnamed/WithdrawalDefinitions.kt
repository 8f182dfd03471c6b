/*
 * A Koin factory where kind 0 builds PromoViewModel, 1 builds RefreshViewModel2 and any other
 * value builds WithdrawalViewModel, each from one scope-resolved dependency.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WithdrawalDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> PromoViewModel(scope.get())
        1 -> RefreshViewModel2(scope.get())
        else -> WithdrawalViewModel(scope.get())
    }
}
