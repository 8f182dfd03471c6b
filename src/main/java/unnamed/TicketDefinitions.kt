package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> AmountViewModel(scope.get())
        else -> TicketViewModel(scope.get())
    }
}
