/*
 * Shows a WebView that loads the URL passed in the fragment's arguments.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment

/** One promotion's page, from the link in "STRING". */
class PromotionDialogFragment : DialogFragment() {
    /**
     * requireArguments throws when no arguments were set; a missing key loads an empty URL.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { loadUrl(requireArguments().getString("STRING").orEmpty()) }
}
