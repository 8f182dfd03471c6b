/*
 * A base alert dialog whose title and message come from overridable getters that return null by
 * default. Subclasses read a Parcelable stored under "OBJECT" in their arguments; when the
 * arguments or the object are missing, both texts stay blank and nothing fails.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evneren.eightpm4d.server.response.Article
import com.evneren.eightpm4d.server.response.ReferralUser
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A dialog showing [title] and [message], closed by OK. */
open class MessageDialog : DialogFragment() {
    open val title: String? get() = null
    open val message: String? get() = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).create()
}

@Suppress("DEPRECATION")
class ArticleDialogFragment : MessageDialog() {
    private val article get() = arguments?.getParcelable<Article>("OBJECT")
    override val title get() = article?.title
    override val message get() = article?.content
}

/** A referral user's details from "OBJECT". */
@Suppress("DEPRECATION")
open class ReferralDialogFragment : MessageDialog() {
    private val user get() = arguments?.getParcelable<ReferralUser>("OBJECT")
    override val title get() = user?.username
    /**
     * Joins only the non-null fields, one per line; for example, with no last deposit date the
     * message has three lines.
     */
    override val message get() = user?.let { listOfNotNull(it.userId, it.getCreatedDate(), it.getLastDepositDate(), it.getAffiliateGroupName()).joinToString("\n") }
}

/**
 * Shows the same user details as its parent; EventDialogFragment below overrides nothing, so it
 * shows an empty dialog with only OK.
 */
class ReferralSummaryDialogFragment : ReferralDialogFragment()

class EventDialogFragment : MessageDialog()
