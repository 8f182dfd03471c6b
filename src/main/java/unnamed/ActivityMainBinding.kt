/*
 * Main screen binding with six navigation entries (home, join now, login, referral, setting and
 * wallet). Each entry is given as a background view, an image, a constraint layout and a text
 * view. The binding also holds a live chat layout and the toolbar's own binding. All views are
 * passed in at construction, and none is looked up later.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ActivityMainBinding(
    private val root: RelativeLayout,
    val homeBackgroundView: View, val homeImageView: ImageView, val homeLayout: ConstraintLayout, val homeTextView: TextView,
    val joinNowBackgroundView: View, val joinNowImageView: ImageView, val joinNowLayout: ConstraintLayout, val joinNowTextView: TextView,
    val liveChatLayout: ConstraintLayout,
    val loginBackgroundView: View, val loginImageView: ImageView, val loginLayout: ConstraintLayout, val loginTextView: TextView,
    val referralBackgroundView: View, val referralImageView: ImageView, val referralLayout: ConstraintLayout, val referralTextView: TextView,
    val settingBackgroundView: View, val settingImageView: ImageView, val settingLayout: ConstraintLayout, val settingTextView: TextView,
    val toolbarLayout: ToolbarLayoutBinding,
    val walletBackgroundView: View, val walletImageView: ImageView, val walletLayout: ConstraintLayout, val walletTextView: TextView,
) : BindingHolder {
    /**
     * root is private, so this override is the only way to read it, and no generated getter
     * clashes with it.
     */
    override fun getRoot() = root
}
