/*
 * Dialog and view helpers: a confirm dialog fragment that reads its model from its arguments, plus
 * static calls that show dialogs, add fragments, set visibility and size dialog windows.
 * showCommonDialog puts the model under "OBJECT" and sets the listener before showing.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A confirm dialog: the positive button hands true to its listener. */
class CommonDialogFragment : DialogFragment() {
    /**
     * The listener is held only in this instance, not in the arguments; while it is null, the
     * positive button just closes the dialog.
     */
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val model = requireArguments().getParcelable<CommonDialogModel>("OBJECT")!!
        return MaterialAlertDialogBuilder(requireContext()).setTitle(model.title).setMessage(model.message)
            .apply { model.icon?.let { setIcon(it) } }
            .setPositiveButton(model.positiveText) { _, _ -> listener?.accept(true) }
            .setNegativeButton(model.negativeText, null)
            .create()
    }
}

object DialogUtils {
    /** Shows [view], or hides it: INVISIBLE when [keepSpace], else GONE. */
    @JvmStatic
    @JvmOverloads
    fun setVisible(view: View, visible: Boolean, keepSpace: Boolean = false) {
        view.visibility = if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE
    }

    @JvmStatic
    fun showIfAbsent(dialog: DialogFragment, manager: FragmentManager) {
        // The tag is the class's simple name, so a second dialog of the same class is skipped
        // while the first is still in the manager.
        val tag = dialog.javaClass.simpleName
        if (manager.findFragmentByTag(tag) == null) dialog.show(manager, tag)
    }

    /** A message with one OK button that hands true to [listener]. */
    @JvmStatic
    fun showMessage(context: Context, message: String, listener: Listener, cancelable: Boolean) {
        MaterialAlertDialogBuilder(context).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.accept(true) }.show()
    }

    @JvmStatic
    fun showCommonDialog(manager: FragmentManager, model: CommonDialogModel, listener: Listener?) =
        CommonDialogFragment().apply {
            // Dialogs shown here get a null tag, so showIfAbsent cannot find them.
            arguments = bundleOf("OBJECT" to model)
            this.listener = listener
        }.show(manager, null)

    @JvmStatic
    fun toVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    fun show(dialog: DialogFragment, manager: FragmentManager) = dialog.show(manager, null)

    @JvmStatic
    fun showDialog(dialog: DialogFragment, manager: FragmentManager) = show(dialog, manager)

    @JvmStatic
    fun addFragment(fragment: androidx.fragment.app.Fragment, manager: FragmentManager) {
        // commitAllowingStateLoss lets this run after state is saved, at the cost of losing the
        // add if that saved state is restored.
        manager.beginTransaction().add(fragment, fragment.javaClass.simpleName).commitAllowingStateLoss()
    }
}

/** Sizes [fragment]'s dialog window to [widthPercent] and [heightPercent] of the screen. */
fun DialogUtils.setSize(fragment: DialogFragment, widthPercent: Int, heightPercent: Int) {
    val metrics = fragment.resources.displayMetrics
    // Multiplying before dividing keeps integer precision: a 1080-pixel width at 90 gives 1080 *
    // 90 / 100 = 972. Before the dialog exists, the call does nothing.
    fragment.dialog?.window?.setLayout(metrics.widthPixels * widthPercent / 100, metrics.heightPixels * heightPercent / 100)
}
