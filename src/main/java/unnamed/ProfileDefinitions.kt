/*
 * Koin definition factory: kind 0 builds BetTwoViewModel, 1 builds AffiliateViewModel, and any
 * other kind builds ProfileViewModel, each with a scope-resolved Application.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> BetTwoViewModel(scope.get())
        1 -> AffiliateViewModel(scope.get())
        else -> ProfileViewModel(scope.get())
    }
}
