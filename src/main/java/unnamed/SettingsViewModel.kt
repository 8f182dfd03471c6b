/*
 * Holds a fragment that carries a settings screen's events, adapter and CMS source. It also holds
 * an activity base exposing its loading layout through a binding, and a listener that closes the
 * fragment's activity on any value.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment

class SettingsViewModel : Fragment() {
    val webViewEvent = EventEmitter<com.evneren.eightpm4d.base.BaseWebViewModel>()
    val cmsRepository get() = SessionManager
    val adapter = StateHolder(TextRowAdapter<ToggleableItem>())
    val settingsItem = ValueSubject<ToggleableItem>()
    val completeEvent = EventEmitter<Unit>()
}

/** Shows the loading layout of a screen. */
open class LoadingHandler : BaseActivity() {
    /**
     * Reading binding before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    class Binding(@JvmField val loadingLayout: View)
}

/** The settings message was confirmed. */
class SettingsDialogListener(val loadingHandler: LoadingHandler, val fragment: SettingsViewModel) : Listener {
    /**
     * The value is not looked at. requireActivity throws IllegalStateException if the fragment is
     * not attached.
     */
    override fun accept(value: Any?) = fragment.requireActivity().finish()
}
