/*
 * On creation it binds its view model, opens every URL from whatsappLinkEvent through the host
 * BaseActivity, and fires a kind-26 UiEventListener with Unit once; a host that isn't a
 * BaseActivity fails the cast.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.viewModels

/** The live chat tab: opens the CMS "whatsapp_bot" chat. */
class LiveChatFragment : BaseFragment() {
    private val viewModel: LiveChatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel(viewModel)
        observe(viewModel.whatsappLinkEvent) { (activity as BaseActivity).openUrl(it) }
        UiEventListener(viewModel, 26).accept(Unit)
    }
}
