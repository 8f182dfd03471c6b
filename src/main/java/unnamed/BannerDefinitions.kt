/*
 * Koin factory in which kind 1 builds BannerViewModel, kind 2 builds CustomIconViewModel, and any
 * other kind builds ResetViewModel3, each given its Application from the scope.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BannerDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        1 -> BannerViewModel(scope.get())
        2 -> CustomIconViewModel(scope.get())
        else -> ResetViewModel3(scope.get())
    }
}
