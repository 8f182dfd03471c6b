/*
 * A Koin definition body that picks a view model by kind: 0 and 1 each take one dependency from
 * the scope, and any other kind builds ReferralUserListViewModel from two.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> NotificationViewModel(scope.get())
        1 -> InviteViewModel(scope.get())
        else -> ReferralUserListViewModel(scope.get(), scope.get())
    }
}
