package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A confirm dialog: the positive button hands true to its listener. */
class CommonDialogFragment : DialogFragment() {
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
    @JvmStatic
    fun showCommonDialog(manager: FragmentManager, model: CommonDialogModel, listener: Listener) =
        CommonDialogFragment().apply {
            arguments = bundleOf("OBJECT" to model)
            this.listener = listener
        }.show(manager, null)

    @JvmStatic
    fun show(dialog: DialogFragment, manager: FragmentManager) = dialog.show(manager, null)
}
