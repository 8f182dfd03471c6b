package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

/** Referral tab: the member's referral link and its QR code, with a share button. */
class ReferralFragment : BaseFragment() {
    val viewModel by viewModels<ReferralViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ReferralBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val referralBinding = binding as ReferralBinding
        viewModel.bindInput(resumeEvent) { viewModel.fetchData() }
        viewModel.bindInput(throttleClicks(referralBinding.shareButton, 500L), CallbackDispatcher8(viewModel, 14))
        observe(viewModel.referralCover, ViewUpdater(referralBinding, this, 2))
        observe(viewModel.referralLink, CallbackDispatcher8(this, 27))
    }
}
