/*
 * Koin definition that builds EventProductViewModel for every kind, resolving its Application from
 * the scope.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EventProductDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        else -> EventProductViewModel(scope.get())
    }
}
