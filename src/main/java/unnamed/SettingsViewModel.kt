package unnamed

import androidx.fragment.app.Fragment

class SettingsViewModel : Fragment() {
    val webViewEvent = EventEmitter<com.evneren.eightpm4d.base.BaseWebViewModel>()
    val cmsRepository get() = SessionManager
    val adapter = eo(TextRowAdapter<ToggleableItem>())
    val settingsItem = ValueSubject<ToggleableItem>()
}

/** Shows the loading layout of a screen. */
open class LoadingHandler : BaseActivity()

/** The settings message was confirmed. */
class SettingsDialogListener(val loadingHandler: LoadingHandler, val fragment: SettingsViewModel) : Listener {
    override fun accept(value: Any?) = fragment.requireActivity().finish()
}
