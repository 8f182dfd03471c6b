/*
 * Koin definition factory: kind 1 builds FcmViewModel, 2 builds PartnershipViewModel, and any
 * other kind builds PlayerViewModel, each with a scope-resolved Application.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        1 -> FcmViewModel(scope.get())
        2 -> PartnershipViewModel(scope.get())
        else -> PlayerViewModel(scope.get())
    }
}
