/*
 * Holds every view of the deposit form, passed in already found, so callers reach them as plain
 * fields; the root is the outer LinearLayout. Three more views are not held: the product text, the
 * loading view and the progress view. Each of them is searched for in the tree on every access.
 * The deposit listeners read and write these fields through their kind-numbered dispatch.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.common.view.CustomTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** The deposit form: activity_deposit. */
class DepositBinding(
    private val rootView: LinearLayout,
    @JvmField val amountEditText: CustomSpinnerEditText,
    @JvmField val bankAccountCustomTextView: CustomTextView,
    @JvmField val bankContentDetailsLinearLayout: LinearLayout,
    @JvmField val bankCustomTextView: CustomTextView,
    @JvmField val bankHolderCustomTextView: CustomTextView,
    @JvmField val bankLinearLayout: LinearLayout,
    @JvmField val bankRecyclerView: RecyclerView,
    @JvmField val bankTransferCardView: LinearLayout,
    @JvmField val bankTransferMethodLinearLayout: LinearLayout,
    @JvmField val bottomContentLinearLayout: LinearLayout,
    @JvmField val contactLinearLayout: LinearLayout,
    @JvmField val contactSupportButton: MaterialButton,
    @JvmField val contentScrollView: NestedScrollView,
    @JvmField val copyImageView: ImageView,
    @JvmField val fileNameText: MaterialTextView,
    @JvmField val minAmountTextView: MaterialTextView,
    @JvmField val noticeTextView: MaterialTextView,
    @JvmField val paymentGatewayCardView: LinearLayout,
    @JvmField val paymentGatewayContentDetailsLinearLayout: LinearLayout,
    @JvmField val paymentGatewayLinearLayout: LinearLayout,
    @JvmField val paymentGatewayMethodLinearLayout: LinearLayout,
    @JvmField val paymentGatewayRecyclerView: RecyclerView,
    @JvmField val qrConstraintLayout: ConstraintLayout,
    @JvmField val qrImageView: SimpleDraweeView,
    @JvmField val qrVisibilityImageView: ImageView,
    @JvmField val removeFileImageView: ImageView,
    @JvmField val submitButton: MaterialButton,
    @JvmField val uploadReceiptImage: ImageView,
) : BindingHolder {
    override fun getRoot() = rootView
    // Each read searches the tree again, and !! makes a missing productTextView id throw at read
    // time rather than at construction.
    val productTextView: MaterialTextView get() = rootView.findViewById<MaterialTextView>(com.evneren.eightpm4d.R.id.productTextView)!!
    // The same lookup runs on every read, and the result is typed only as View.
    val loadingView: android.view.View get() = rootView.findViewById(com.evneren.eightpm4d.R.id.loadingView)!!

    // Found by id on each read, like the two above; nothing is cached.
    val progressView: View get() = rootView.findViewById<View>(R.id.progressView)!!
}
