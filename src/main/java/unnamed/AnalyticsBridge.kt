/*
 * Acts on a confirmation result; any value other than true is ignored.
 */
package unnamed

import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity

/** On a confirmed logout: clears the session and starts the app again; a currency switch keeps the picked currency and opens MainActivity. */
class AnalyticsBridge(val activity: Any) : Listener {
    override fun accept(value: Any?) {
        if (value != true) return
        // Only a CurrencyActivity yields a choice: the selected index looks up its entry in
        // currentRegister's second list. Any missing piece along the way gives null.
        val picked = (activity as? CurrencyActivity)?.viewModel?.let { vm -> vm.selectCurrency.value?.let { vm.currentRegister.value?.second?.get(it) } }
        // Preferences are cleared in both branches, before the choice is acted on.
        PreferenceRepository.instance?.clear()
        if (picked == null) return (activity as BaseActivity).restart()
        PreferenceRepository.instance?.putObject(picked, PreferenceRepository.CURRENCY)
        // CallbackDispatcher kind 10 carries out the navigation.
        CallbackDispatcher(activity, 10).accept(Unit)
    }
}
