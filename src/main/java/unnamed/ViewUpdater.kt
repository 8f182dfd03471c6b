/*
 * Applies a value to a screen's view binding, with kind choosing which binding, host and value
 * classes the casts expect. One kind feeds a formatted password validation to the add-member form,
 * one shows or hides the social login cards and their container, and the rest put a referral link
 * into text and a QR code image. Each branch reaches its host through context, so binding and
 * context must match the kind or a cast fails.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.authenticate.model.SocialAuthenticateModel
import com.evneren.eightpm4d.module.rebate.ui.activity.AddNewMemberActivity
import com.evneren.eightpm4d.server.response.ReferralCover
import com.evneren.eightpm4d.util.ValidateModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

class ViewUpdater(val binding: BindingHolder, val context: Any, val kind: Int) :
    Listener {

    override fun accept(t: Any?) {
        when (kind) {
            // The activity formats the validation model before the password field shows it.
            0 -> (binding as AddNewMemberBinding).passwordEditText.setValidation((context as AddNewMemberActivity).formatValidation(t as ValidateModel))
            1 -> {
                val loginBinding = binding as FragmentLoginBinding
                val login = context as LoginFragment
                val data = t as SocialAuthenticateModel
                // The card named facebookCardView is shown only when isShowWhatsappLogin is true;
                // false or null hides it.
                DialogUtils.setVisible(
                    loginBinding.socialLoginLayout.facebookCardView,
                    data.isShowWhatsappLogin == true,
                    false
                )
                // The Google card needs both Play services reporting SUCCESS on this device and
                // allowGoogleLogin set to true.
                DialogUtils.setVisible(
                    loginBinding.socialLoginLayout.googleCardView,
                    GoogleApiAvailabilityLight.getInstance()
                        .isGooglePlayServicesAvailable(login.requireContext()) == ConnectionResult.SUCCESS && data.allowGoogleLogin == true,
                    false
                )
                // Re-reads the fragment's current binding to show the container when any card is visible.
                val socialLayout = (login.binding as FragmentLoginBinding).socialLoginLayout
                // The container is hidden only when none of the three cards is VISIBLE; the
                // secondary card is not set in this branch, so its current state counts as it is.
                DialogUtils.setVisible(
                    socialLayout.socialContainer,
                    !(socialLayout.facebookCardView.visibility != View.VISIBLE &&
                        socialLayout.googleCardView.visibility != View.VISIBLE &&
                        socialLayout.secondarySocialCardView.visibility != View.VISIBLE),
                    false
                )
            }
            else -> (binding as ReferralBinding).let { referralBinding ->
                val cover = t as ReferralCover
                val referrerLink = cover.getReferrerLink()
                // The link text is set even when the link is null; the QR code is built only for a
                // non-null link.
                referralBinding.referrerLinkText.text = cover.getReferrerLink()
                referrerLink?.let {
                    // Converts 128 dp to pixels and truncates the result, for example 256 at
                    // density 2.0.
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        128f,
                        (context as ReferralFragment).getSafeContext().resources.displayMetrics
                    ).toInt()
                    val qrCodeWriter = QrCodeGenerator(referrerLink, width)
                    // Colors and generation run inside the try, so a failure in any of them shows
                    // the static QR drawable instead.
                    try {
                        qrCodeWriter.foregroundColor = (context as ReferralFragment).getSafeContext().getColor(R.color.color_accent)
                        qrCodeWriter.backgroundColor = (context as ReferralFragment).getSafeContext().getColor(R.color.color_surface_background)
                        val bitmap = qrCodeWriter.generate((context as ReferralFragment).getDisplayHelper().dpToPx(2f))
                        ((context as ReferralFragment).binding as ReferralBinding).qrCodeImage.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ((context as ReferralFragment).binding as ReferralBinding).qrCodeImage.setImageDrawable(
                            (context as ReferralFragment).getSafeContext().getDrawable(R.drawable.ic_qr_code_accent_24dp)
                        )
                    }
                }
                Unit
            }
        }
    }
}
