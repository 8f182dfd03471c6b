/*
 * A Koin definition body that picks a view model by kind: 0 gives OrderHistoryViewModel, 1 gives
 * CacheViewModel and any other kind gives CouponViewModel, each built from one scope lookup.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrderHistoryDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> OrderHistoryViewModel(scope.get())
        1 -> CacheViewModel(scope.get())
        else -> CouponViewModel(scope.get())
    }
}
