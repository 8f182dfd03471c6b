/*
 * View holders for the auth screens: a currency list row and its ViewHolder, the currency list
 * screen, reset password, login, and the social login block. Only SocialLoginLayoutBinding builds
 * itself, by looking up its views by id in an inflated view. The others are given their views
 * ready-made.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

/**
 * One row of the currency list: a check box, the region's image and its name.
 */
class CurrencyItemBinding(
    private val rootView: LinearLayout,
    val checkBox: AppCompatCheckBox,
    val regionImageView: SimpleDraweeView,
    val regionNameTextView: MaterialTextView,
) : BindingHolder {
    override fun getRoot(): View = rootView
}

/**
 * Passes the row's root to RecyclerView.ViewHolder, so the adapter can recycle the row.
 */
class CurrencyViewHolder(val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * The currency screen, whose root holds the list.
 */
class ActivityCurrencyBinding(private val rootView: LinearLayout, val recyclerView: RecyclerView) : BindingHolder {
    override fun getRoot(): View = rootView
}

class ActivityResetPasswordBinding(
    private val rootView: android.widget.RelativeLayout,
    val mobileEditText: com.evneren.eightpm4d.common.view.CustomSpinnerEditText,
    val resetPasswordButton: com.google.android.material.button.MaterialButton,
) : BindingHolder {
    override fun getRoot(): View = rootView
}

/**
 * The login screen; socialLoginLayout is a whole nested binding, not a single view.
 */
class FragmentLoginBinding(
    private val rootView: android.widget.LinearLayout,
    val forgetPasswordTextView: com.google.android.material.textview.MaterialTextView,
    val loginButton: com.google.android.material.button.MaterialButton,
    val mobileEditText: com.evneren.eightpm4d.common.view.CustomSpinnerEditText,
    val passwordEditText: com.evneren.eightpm4d.common.view.CustomSpinnerEditText,
    val socialLoginLayout: SocialLoginLayoutBinding,
) : BindingHolder {
    override fun getRoot(): View = rootView
}

class SocialLoginLayoutBinding(
    private val rootView: View,
    val socialContainer: View,
    val facebookCardView: View,
    val googleCardView: View,
    val secondarySocialCardView: View,
    val facebookLoginButton: View,
) : BindingHolder {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws if any of the five ids is missing, so a layout lacking one fails
         * here rather than at first use.
         */
        fun bind(view: View) = SocialLoginLayoutBinding(
            view, view.requireViewById(com.evneren.eightpm4d.R.id.socialContainer),
            view.requireViewById(com.evneren.eightpm4d.R.id.facebookCardView), view.requireViewById(com.evneren.eightpm4d.R.id.googleCardView),
            view.requireViewById(com.evneren.eightpm4d.R.id.secondarySocialCardView), view.requireViewById(com.evneren.eightpm4d.R.id.facebookLoginButton),
        )
    }
}
