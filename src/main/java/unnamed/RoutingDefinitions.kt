/*
 * Koin definition chosen by kind: 0 builds RoutingViewModel, 1 builds ReferralCodeViewModel and
 * any other kind builds ResetViewModel2.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoutingDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> RoutingViewModel(scope.get())
        1 -> ReferralCodeViewModel(scope.get())
        else -> ResetViewModel2(scope.get())
    }
}
