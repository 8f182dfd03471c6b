/*
 * Koin definition lambda: kind 0 builds OddsViewModel, kind 1 builds AffiliateGroupViewModel and
 * any other kind builds DobViewModel, each with its argument resolved from the scope; parameters
 * are ignored.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DobDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> OddsViewModel(scope.get())
        1 -> AffiliateGroupViewModel(scope.get())
        else -> DobViewModel(scope.get())
    }
}
