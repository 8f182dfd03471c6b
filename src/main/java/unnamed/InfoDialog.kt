/*
 * Alert dialogs with one OK button, whose title and message come from describe. Subclasses read
 * the Parcelable stored under "OBJECT" through objectArgument and choose which of its fields to
 * show. With no arguments an empty Bundle is passed, so subclasses see a null object and show null
 * or empty text.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evneren.eightpm4d.server.response.AData
import com.evneren.eightpm4d.server.response.BonusCommission
import com.evneren.eightpm4d.server.response.GetPackageInfoCover
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A dialog with one OK button showing the title and text [describe] makes of its arguments. */
open class InfoDialog : DialogFragment() {
    open fun describe(args: Bundle): Pair<String?, String?> = null to null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val (title, message) = describe(arguments ?: Bundle())
        return MaterialAlertDialogBuilder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).create()
    }

    /**
     * The cast to T is unchecked, so a wrong type shows up only where the result is used.
     */
    @Suppress("DEPRECATION")
    fun <T> objectArgument(args: Bundle): T? = args.getParcelable<android.os.Parcelable>("OBJECT") as T?
}

class BetTypeInfoDialog : InfoDialog() {
    override fun describe(args: Bundle) = objectArgument<AData>(args).let { it?.title to it?.description }
}

class BonusCommissionDialog : InfoDialog() {
    /**
     * A null amount prints as nothing, so the message still starts with the line break that comes
     * before the date.
     */
    override fun describe(args: Bundle) =
        objectArgument<BonusCommission>(args).let { it?.username to "${it?.amount ?: ""}\n${it?.createdAt.orEmpty()}" }
}

/** The sponsor ("STRING") and the package ranks ("OBJECT") of the profile. */
class ProfileInfoFragment : InfoDialog() {
    /**
     * Each rank's rankKey goes on its own line; a missing object or rank list gives an empty
     * message.
     */
    override fun describe(args: Bundle) = args.getString("STRING") to
        objectArgument<GetPackageInfoCover>(args)?.rankList.orEmpty().joinToString("\n") { it?.rankKey.orEmpty() }
}
