package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView

class CurrencyItemBinding(
    private val rootView: LinearLayout,
    val checkBox: AppCompatCheckBox,
    val regionImageView: SimpleDraweeView,
    val regionNameTextView: MaterialTextView,
) : BindingHolder {
    override fun getRoot(): View = rootView
}

class CurrencyViewHolder(val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)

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
