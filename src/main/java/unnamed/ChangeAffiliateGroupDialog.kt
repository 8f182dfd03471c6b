/*
 * Shows an affiliate group field and a submit button driven by an AffiliateGroupViewModel shared
 * with the host activity. The field mirrors the current or picked group name, shows validation
 * errors and opens a picker on tap, and the dialog closes on the change event.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerModelListData
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Changes a referral user's affiliate group: the group picker and submit. */
class ChangeAffiliateGroupDialog : RefreshFragment() {
    /**
     * activityViewModel scopes this to the host activity, so the same instance outlives the dialog
     * and is seen by other screens of that activity.
     */
    val viewModel by activityViewModel<AffiliateGroupViewModel>()

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): BindingHolder {
        val view = inflater.inflate(R.layout.dialog_change_affiliate_group, group, false)
        return object : BindingHolder { override fun getRoot() = view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        // This must run before the observers and click bindings below, because they read
        // viewModel.input; the !! throws if the layout lacks the field.
        viewModel.input = view.findViewById(R.id.affiliateGroupEditText)!!
        observe(viewModel.affiliateGroup) { CallbackRouter(viewModel, 8).accept(it.affiliateGroupName.orEmpty()) }
        observe(viewModel.selectedGroup) { DispatchingConsumer(viewModel, 9).accept(it.name.orEmpty()) }
        observe(viewModel.affiliateGroupValidation) { viewModel.input.error = ValidationHelper.getErrorText(requireContext(), it) }
        viewModel.bindInput(EventManager.events, ActionConsumer(viewModel, 14))
        viewModel.bindInput(viewModel.input.throttleClick) {
            // A missing group list gives an empty picker, and a null group still adds an entry
            // whose name is null.
            val names = viewModel.affiliateGroup.m()?.groups.orEmpty().mapTo(ArrayList()) { SpinnerModelListData(it?.name) }
            startActivity(Intent(requireContext(), SpinnerPickerActivity::class.java)
                .putExtra("OBJECT", SpinnerModel(R.string.affiliate_group, SpinnerType.AFFILIATE_GROUP, names)))
        }
        viewModel.bindInput(LiveDataFactory.throttledClicks(view.findViewById(R.id.submitButton)!!, 500L), CallbackDispatcher4(viewModel, 13))
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises when the event
        // arrives after the state has been saved.
        observe(viewModel.changedEvent) { dismissAllowingStateLoss() }
    }
}
