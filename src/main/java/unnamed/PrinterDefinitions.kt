/*
 * Koin definition factory: kind 0 builds PrinterViewModel, 1 builds SessionViewModel, and any
 * other kind builds FeatureViewModel, each with a scope-resolved Application.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrinterDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> PrinterViewModel(scope.get())
        1 -> SessionViewModel(scope.get())
        else -> FeatureViewModel(scope.get())
    }
}
