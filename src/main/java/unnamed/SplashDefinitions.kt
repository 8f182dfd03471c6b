/*
 * A Koin definition that picks what to build by kind: 2 gives SplashViewModel, 3
 * ReferralUserViewModel, and any other value DailyCheckInViewModel. Each gets its one constructor
 * argument from the scope, and the parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        2 -> SplashViewModel(scope.get())
        3 -> ReferralUserViewModel(scope.get())
        else -> DailyCheckInViewModel(scope.get())
    }
}
