package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.textview.MaterialTextView

class ToolbarLayoutBinding(
    private val root: ConstraintLayout,
    val balanceTextView: MaterialTextView,
    val profileImageView: ImageView,
    val refreshImageView: ImageView,
    val userGroup: Group,
) : BindingHolder {
    override fun getRoot() = root
}
