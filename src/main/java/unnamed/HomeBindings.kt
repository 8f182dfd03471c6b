/*
 * Binding holders built from views that were already looked up. Each one exposes its root through
 * getRoot for BindingHolder and keeps its child views as fields for screen code to fill.
 * DailyCheckInBinding covers a popup with a gift list, a check-in button, a close image, a
 * do-not-show-again box and its texts. HowToBetThreeBinding covers a scrolling guide with a figure
 * and six step rows. ViewBindingHolder is a row made of an image and a text.
 */
package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class DailyCheckInBinding(
    private val root: LinearLayout,
    val attendanceRecyclerView: RecyclerView,
    val checkInButton: RelativeLayout,
    val closeImageView: ImageView,
    val doNotShowAgainCheckBox: AppCompatCheckBox,
    val rewardMessageOneTextView: MaterialTextView,
    val rewardMessageTwoTextView: MaterialTextView,
    val titleTextView: MaterialTextView,
    val tncButton: MaterialButton,
) : BindingHolder {
    override fun getRoot() = root
}

/**
 * Each step is its own field, with no list over them, so adding a step means adding a field.
 */
class HowToBetThreeBinding(
    private val root: NestedScrollView,
    val figureImageView: SimpleDraweeView,
    val stepFiveLinearLayout: LinearLayout,
    val stepFourLinearLayout: LinearLayout,
    val stepOneLinearLayout: LinearLayout,
    val stepSixLinearLayout: LinearLayout,
    val stepThreeLinearLayout: LinearLayout,
    val stepTwoLinearLayout: LinearLayout,
    val titleTextView: MaterialTextView,
) : BindingHolder {
    override fun getRoot() = root
}

/**
 * Only the list is exposed as a field; the RelativeLayout root is reached through getRoot.
 */
class ContactUsBinding(private val root: RelativeLayout, val recyclerView: RecyclerView) : BindingHolder {
    override fun getRoot() = root
}

/** A row of an image and a text. */
class ViewBindingHolder(
    @JvmField val root: LinearLayout,
    @JvmField val imageView: ImageView,
    @JvmField val textView: MaterialTextView,
    @Suppress("UNUSED_PARAMETER") mask: Int,
) : BindingHolder {
    override fun getRoot() = root
}
