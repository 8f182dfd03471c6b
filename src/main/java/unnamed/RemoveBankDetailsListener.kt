/*
 * For any value it receives, asks the profile activity's view model to remove the bank at the
 * position fixed when the listener was made.
 */
package unnamed

import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity

class RemoveBankDetailsListener(private val activity: ProfileActivity, private val position: Int) : Listener {
    override fun accept(value: Any?) = activity.viewModel.removeBank(position)
}
