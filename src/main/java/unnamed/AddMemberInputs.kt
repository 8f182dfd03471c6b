/*
 * Listeners that feed the add-member form into AffiliateViewModel. Two copy typed text into its
 * subjects, and one builds the group picker from the groups already loaded.
 */
package unnamed

import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerModelListData

/** The add-member form's password text. */
class PasswordInputHandler(private val target: AffiliateViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) = target.password.emit(value.toString())
}

/** The add-member form's name text. */
class NameInputHandler(private val target: AffiliateViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) = target.nameInput.emit(value.toString())
}

/** Opens the affiliate group picker with the loaded groups. */
class GroupClickHandler(private val target: AffiliateViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // If no groups are loaded yet, the list is empty. A null group becomes an entry with a
        // null name, so picker positions still line up with affiliateGroups.
        val list = target.affiliateGroups.current().orEmpty().mapTo(ArrayList()) { SpinnerModelListData(it?.name) }
        // The picker goes out through saveSuccess, which AffiliateViewModel uses for the picker to
        // open.
        target.saveSuccess.emit(SpinnerModel(R.string.affiliate_group, SpinnerType.AFFILIATE_GROUP, list))
    }
}
