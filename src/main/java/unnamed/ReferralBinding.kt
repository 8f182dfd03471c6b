/*
 * Finds the referral layout's link text, QR image and share button once, and fails immediately if
 * the layout lacks any of them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evneren.eightpm4d.R

class ReferralBinding(private val rootView: View) : BindingHolder {
    val referrerLinkText: TextView = rootView.requireViewById(R.id.referrerLinkText)
    val qrCodeImage: ImageView = rootView.requireViewById(R.id.qrCodeImage)
    val shareButton: View = rootView.requireViewById(R.id.shareButton)

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflates the view without attaching it to the container; attaching is left to the
         * caller.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
            ReferralBinding(inflater.inflate(R.layout.fragment_referral, container, false))
    }
}
