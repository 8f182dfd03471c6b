package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.evneren.eightpm4d.R

/** The setting tab: the setting rows, then a row each for the blog, how to earn, how to bet, the terms page, currency, app icon, clearing the cache, logout and the update check. */
class BlogFragment : SettingsFragment() {
    val eventHandler = lazy { EventManager }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as LinearLayout).apply {
            row(R.string.blog) { CallbackDispatcher6(this@BlogFragment, 24).accept(Unit) }
            row(R.string.how_to_earn) { DispatchingCallback(this@BlogFragment, 26).accept(Unit) }
            row(R.string.how_to_bet) { UiEventListener(this@BlogFragment, 28).accept(Unit) }
            row(R.string.term_and_condition) { CallbackDispatcher(policyViewModel, 23).accept(Unit) }
            row(R.string.currency) { CallbackDispatcher(this@BlogFragment, 22).accept(Unit) }
            row(R.string.custom_app_name_and_icon) { SwitchConsumer(this@BlogFragment, 8).accept(Unit) }
            row(R.string.clear_cache) { CallbackHandler(this@BlogFragment, 2).accept(Unit) }
            row(R.string.logout) { CallbackRouter(this@BlogFragment, 10).accept(Unit) }
            row(R.string.check_update) {
                ServiceFactory.create(AppApi::class.java, BaseViewModel.authToken(), 60L).getLatestVersion("android").enqueue(ActionConsumer(this@BlogFragment, 27)::accept) {}
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observe(policyViewModel.policyContent, CallbackDispatcher(this, 11)::accept)
    }

    private val policyViewModel by lazy { ViewModelProvider(this)[PolicyViewModel::class.java] }
}
