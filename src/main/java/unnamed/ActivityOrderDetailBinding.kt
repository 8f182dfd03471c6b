package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.common.view.CustomTextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class ActivityOrderDetailBinding(
    private val root: LinearLayout,
    val betDateTextView: CustomTextView,
    val betScriptCardView: MaterialCardView,
    val betScriptTextView: MaterialTextView,
    val betTwoScriptCardView: MaterialCardView,
    val betTwoScriptTextView: MaterialTextView,
    val brandLinearLayout: LinearLayout,
    val myOrderNumberParentLayout: LinearLayout,
    val orderDateTextView: CustomTextView,
    val orderIdTextView: CustomTextView,
    val poolRecyclerView: RecyclerView,
    val printerImageView: ImageView,
    val statusTextView: CustomTextView,
    val totalAmountTextView: CustomTextView,
    val winNumberInnerLinearLayout: LinearLayout,
    val winNumberLinearLayout: LinearLayout,
) : BindingHolder {
    override fun getRoot() = root
}
