/*
 * A Koin definition that builds a view model by kind from the scope's Application; any kind other
 * than 0 or 1 gives ContactViewModel.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> ContactListViewModel(scope.get())
        1 -> MessageViewModel(scope.get())
        else -> ContactViewModel(scope.get())
    }
}
