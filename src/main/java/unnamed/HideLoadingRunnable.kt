/*
 * Ignores kind; the target must be a DepositBinding, and only the remove-file image is made
 * visible.
 */
package unnamed

import android.view.View

/** Kind 1: after a receipt is picked on the deposit screen, its remove button shows. */
class HideLoadingRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        (target as DepositBinding).removeFileImageView.visibility = View.VISIBLE
    }
}
