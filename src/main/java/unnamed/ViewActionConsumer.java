/*
 * Dispatches each value sent to this Listener to one of seven screen updates, chosen by the kind
 * fixed at construction. Kinds 0 to 5 handle bet controls, a deposit validation error, a settings
 * message dialog, main tab styling with a page switch, the order detail list and an OTP field
 * button. Any other kind rebuilds the rows of the spinner provider picker. For each kind, holder
 * is cast to that screen's binding or view model and context to its activity or handler.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.eightpm4d.R;
import com.evneren.eightpm4d.base.PoolProviderModel;
import com.evneren.eightpm4d.base.SpinnerProviderModelListData;
import com.evneren.eightpm4d.common.activity.SpinnerProviderPickerActivity;
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText;
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity;
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity;
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity;
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity;
import com.evneren.eightpm4d.util.ValidateModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ViewActionConsumer implements Listener {
    /**
     * Selects the branch of accept that handles every value; it never changes after construction.
     */
    public final int kind;
    /**
     * Activity or handler, cast according to kind inside accept.
     */
    public final Object context;
    /**
     * Binding or view model, cast according to kind inside accept.
     */
    public final Object holder;

    public ViewActionConsumer(int kind, Object holder, Object context) {
        this.kind = kind;
        this.holder = holder;
        this.context = context;
    }

    @Override // unnamed.Listener
    public final void accept(Object value) {
        Object owner = this.context;
        Object binding = this.holder;
        // The casts of owner, binding and value depend on the kind, so a value of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                BetOneBinding betOneBinding = (BetOneBinding) binding;
                BetOneActivity betOneActivity = (BetOneActivity) owner;
                Boolean isLoading = (Boolean) value;
                int betOneIndex = BetOneActivity.DEFAULT_INDEX;
                
                // getClass throws NullPointerException on a null value before any view changes.
                isLoading.getClass();
                // True makes the action button clickable and enables both recycler views; false
                // disables all three.
                betOneBinding.actionButton.setClickable(isLoading);
                BetOneActivity.setRecyclerViewEnabled(betOneBinding.primaryRecyclerView, isLoading);

                // The adapter is read from a holder that may be empty, and it is refreshed only
                // when present.
                NumberOptionsStore numberOptionsStore = betOneActivity.numberTypeAdapter.getValue();
                if (numberOptionsStore != null) {
                    numberOptionsStore.notifyDataSetChanged();
                }

                BetOneActivity.setRecyclerViewEnabled(betOneBinding.secondaryRecyclerView, isLoading);
                return;
            case 1:
                DepositBinding depositBinding = (DepositBinding) binding;
                DepositActivity depositActivity = (DepositActivity) owner;
                ValidateModel bankAccountError = (ValidateModel) value;
                int depositIndex = DepositActivity.INITIAL_INDEX;
                bankAccountError.getClass();
                // The validation model becomes error text resolved in the deposit activity and is
                // set on the amount field.
                depositBinding.amountEditText.setValidation(ValidationHelper.getErrorText(depositActivity, bankAccountError));
                return;
            case 2:
                SettingsViewModel settingsFragment = (SettingsViewModel) binding;
                LoadingHandler loadingHandler = (LoadingHandler) owner;
                String title = (String) value;
                title.getClass();
                // Shows the string as a dialog message, with a listener that receives both the
                // loading handler and the settings view model.
                DialogUtils.showMessage(settingsFragment.requireContext(), title, new SettingsDialogListener(loadingHandler, settingsFragment), false);
                return;
            case 3:
                TabItemBinding tabItemBinding = (TabItemBinding) binding;
                MainActivity mainActivity = (MainActivity) owner;
                TabButtonStyle tabButton = (TabButtonStyle) value;
                int mainIndex = MainActivity.DEFAULT_ID;
                tabButton.getClass();
                // SRC_IN tints only the icon's drawn pixels with the style's icon colour.
                tabItemBinding.tabIcon.setColorFilter(tabButton.iconColor, PorterDuff.Mode.SRC_IN);
                tabItemBinding.tabLabel.setTextColor(tabButton.textColor);
                tabItemBinding.tabBackground.setBackground(tabButton.background);
                DialogUtils.setVisible(tabItemBinding.tabIndicator, tabButton.showIndicator, true);
                // Once the tab is restyled, the page carried by the style is shown.
                mainActivity.showFragment(tabButton.page);
                return;
            case 4:
                ActivityOrderDetailBinding activityOrderDetailBinding = (ActivityOrderDetailBinding) binding;
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) owner;
                ArrayList tabList = (ArrayList) value;
                int orderDetailIndex = OrderDetailActivity.defaultInt;
                tabList.getClass();
                // The brand layout is visible only for a non-empty list; for example, an empty
                // list hides it.
                DialogUtils.setVisible(activityOrderDetailBinding.getBrandLinearLayout(), tabList.size() > 0);
                // When no adapter is held yet, the list is dropped rather than kept for later.
                ItemAdapter itemAdapter = orderDetailActivity.adapterSubject.getValue();
                if (itemAdapter != null) {
                    itemAdapter.submitList(tabList);
                    return;
                } else {
                    return;
                }
            case 5:
                OtpViewModel otpViewModel = (OtpViewModel) binding;
                LaunchHelper launchHelper = (LaunchHelper) owner;
                String bankName = (String) value;
                bankName.getClass();
                CustomSpinnerEditText customSpinnerEditText = otpViewModel.inputEditText;
                TextProvider textProvider = launchHelper.getTextProvider();

                // An empty value labels the button with the verify string and enables it; a
                // non-empty value, for example a bank name, becomes the label and the button is
                // disabled.
                boolean z = bankName.length() == 0;
                String string = launchHelper.getString(R.string.verify);
                textProvider.getClass();
                customSpinnerEditText.setExtraButtonLabel(z ? string : bankName);

                boolean extraButtonEnabled = bankName.length() == 0;
                otpViewModel.inputEditText.setExtraButtonEnable(extraButtonEnabled);
                return;
            default:
                SpinnerProviderViewModel spinnerProviderViewModel = (SpinnerProviderViewModel) binding;
                SpinnerProviderPickerActivity spinnerProviderPickerActivity = (SpinnerProviderPickerActivity) owner;
                ArrayList providerLists = (ArrayList) value;
                int pickerIndex = SpinnerProviderPickerActivity.DEFAULT_INDEX;
                providerLists.getClass();
                // Old rows are removed so that each emission rebuilds the container from scratch.
                spinnerProviderViewModel.providerContainer.removeAllViews();
                int size = providerLists.size();
                int index = 0;
                while (index < size) {
                    LayoutInflater inflater = spinnerProviderPickerActivity.getLayoutInflater();
                    // Stays null when the list data or its providers are missing, so the adapter
                    // then receives a null list.
                    ArrayList providerList = null;
                    View itemView = inflater.inflate(R.layout.item_spinner_provider, null, false);
                    // Id of the view being looked up, reported if it is missing
                    int missingId = R.id.providerLayoutView;
                    if (InsetsController.findChildViewById(itemView, R.id.providerLayoutView) != null) {
                        // Each successful lookup moves missingId on to the next view, so a failure
                        // reports the first view that was absent.
                        missingId = R.id.providerOuterView;

                        View outerView = InsetsController.findChildViewById(itemView, R.id.providerOuterView);
                        if (outerView != null) {
                            missingId = R.id.recyclerView;

                            RecyclerView recyclerView = (RecyclerView) InsetsController.findChildViewById(itemView, R.id.recyclerView);
                            if (recyclerView != null) {
                                // The inflated root itself becomes the row added to the container.
                                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                                // The click action captures this row's index, so a tap on the
                                // outer view refers to this entry; the activity's disposables are
                                // passed along with it.
                                LiveDataFactory.setClickAction(outerView, spinnerProviderPickerActivity.getDisposables(), new ProviderClickAction(spinnerProviderPickerActivity, index), 2);
                                ItemAdapter<PoolProviderModel> poolProviderAdapter = new PoolProviderAdapter();
                                recyclerView.setAdapter(poolProviderAdapter);
                                SpinnerProviderModelListData listData = (SpinnerProviderModelListData) providerLists.get(index);
                                if (listData != null) {
                                    ArrayList providers = listData.providers;
                                    if (providers != null) {
                                        // Removes duplicate providers while keeping first-seen
                                        // order: [a, b, a] becomes [a, b].
                                        List distinctProviders = CollectionsKt.toList(new LinkedHashSet<>(providers));
                                        if (distinctProviders != null) {
                                            providerList = new ArrayList<>(distinctProviders);
                                        }
                                    }
                                }
                                poolProviderAdapter.submitList(providerList);
                                spinnerProviderViewModel.providerContainer.addView(constraintLayout);
                                // The index advances only after a row is added, and continue skips
                                // the failure path below.
                                index++;
                                continue;
                            }
                        }
                    }
                    // Reached only when a lookup failed; it reports the missing view's resource
                    // name, and break then stops the loop, so later entries are not added.
                    Logger.fail("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
                    break;
                }
                return;
        }
    }
}
