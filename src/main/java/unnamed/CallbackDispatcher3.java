/*
 * Routes callbacks from many screens through one class. Each instance pairs a receiver object with
 * a case number, and accept casts both the receiver and the incoming value to the types that case
 * expects before acting on them. Most cases push a value into an observable field, start an
 * activity, show a dialog fragment or trigger a fetch or reload on the receiver. run ignores the
 * case number and treats the receiver as the download handler, publishing completion state and
 * then either an install file or a not-found error. The creator must pass a receiver whose type
 * matches the chosen case, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.evneren.eightpm4d.R;
import com.evneren.eightpm4d.base.DialogMessageModel;
import com.evneren.eightpm4d.base.SpinnerModel;
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity;
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity;
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity;
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity;
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetActivity;
import com.evneren.eightpm4d.module.main.ui.activity.ChangeLanguageActivity;
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity;
import com.evneren.eightpm4d.module.main.ui.activity.PromotionActivity;
import com.evneren.eightpm4d.module.rebate.ui.activity.AddCommissionPlanActivity;
import com.evneren.eightpm4d.module.wallet.model.HistoryDetailBottomModel;
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity;
import com.evneren.eightpm4d.server.body.PlaceBetTwoParam;
import com.evneren.eightpm4d.server.response.AData;
import com.evneren.eightpm4d.server.response.AppVersionCover;
import com.evneren.eightpm4d.server.response.GetPackageInfoCover;
import com.evneren.eightpm4d.server.response.ReferralUser;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;

/* Dispatches a callback to one of several handlers, selected by caseId. */
public final class CallbackDispatcher3 implements Listener, CompletionAction {
    /**
     * Selects the branch in accept; numbers without a case of their own, including 1 and anything
     * above 28, fall to the default branch.
     */
    public final int caseId;
    /**
     * Receiver for the chosen branch; its runtime type must match what caseId expects, and run
     * casts it to SkipUpdateHandler whatever caseId holds.
     */
    public final Object target;

    /**
     * Arguments come receiver first, then case number, the reverse of the field order.
     */
    public CallbackDispatcher3(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * A null value reaching a case that unboxes or dereferences it, such as 3, 13, 16 or 27,
     * throws NullPointerException; cases 8, 10, 11, 15, 20, 21, 22 and 28 ignore the value
     * entirely.
     */
    @Override
    public final void accept(Object value) {
        int id = this.caseId;
        // Only case 16 reads this flag; it starts true so that any non-empty string leaves the
        // notice shown.
        boolean visible = true;
        Object receiver = this.target;
        switch (id) {
            case 0: {
                AddCommissionPlanActivity activity = (AddCommissionPlanActivity) receiver;
                Integer position = (Integer) value;
                // A holder with no state yet skips the selection update instead of throwing.
                HolderState state = activity.planHolder.getValue();
                if (state != null) {
                    state.updateSelection(position);
                }
                return;
            }
            case 2: {
                BaseActivity activity = (BaseActivity) receiver;
                DialogMessageModel model = (DialogMessageModel) value;
                // Posting through runOnUiThread makes the dialog work run on the main thread
                // whichever thread delivered the value.
                activity.runOnUiThread(new MessageRunnable(0, activity, model));
                return;
            }
            case 3: {
                BetOneActivity activity = (BetOneActivity) receiver;
                Boolean noAnimation = (Boolean) value;
                activity.startActivity(new Intent(activity.getActivityContext(), HowToBetActivity.class));
                // True suppresses the transition animation; overridePendingTransition has to
                // follow startActivity to apply to that transition.
                if (noAnimation.booleanValue()) {
                    activity.overridePendingTransition(0, 0);
                }
                return;
            }
            case 4: {
                BetOneConfirmationActivity activity = (BetOneConfirmationActivity) receiver;
                AData data = (AData) value;
                // The data is handed over under the OBJECT key, and the fragment is tagged with
                // its simple class name in the activity's fragment manager.
                ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("OBJECT", data);
                confirmationDialogFragment.setArguments(bundle);
                confirmationDialogFragment.show(activity.getSupportFragmentManager(), ConfirmationDialogFragment.class.getSimpleName());
                return;
            }
            case 5: {
                BetThreeViewHolder holder = (BetThreeViewHolder) receiver;
                String text = (String) value;
                holder.valueText.setText(text);
                return;
            }
            case 6: {
                PlaceBetTwoViewModel viewModel = (PlaceBetTwoViewModel) receiver;
                ValueSubject<String> input = viewModel.inputValue;
                CharSequence sequence = input.getValue();
                // Null or empty input only sets the fill-in-all-input error and sends nothing; for
                // input "1234" loading is shown, the keyboard hidden and a request carrying "1234"
                // sent.
                if (sequence != null && sequence.length() != 0) {
                    String text = input.getValue();
                    // The subject is read a second time here, and the empty-string fallback covers
                    // a null from that read.
                    String number = text == null ? "" : text;
                    viewModel.loadState.setValue(LoadState.DISPLAY_LOADING);
                    viewModel.keyboardVisible.setValue(Boolean.FALSE);
                    PlaceBetTwoParam placeBetTwoParam = new PlaceBetTwoParam(null, null, null);
                    placeBetTwoParam.setValue(number);
                    // The parameter is built with all-null arguments, then filled with the number,
                    // the default type and the currently selected option.
                    placeBetTwoParam.setDefaultType();
                    placeBetTwoParam.setOption(viewModel.selectedOption.getValue());
                    // One token value is used both to create the service and as the last argument
                    // of request.
                    String tag = BaseViewModel.authToken();
                    // Success is routed to dispatcher case 1 on this view model and failure to
                    // error handler case 0.
                    viewModel.request(ServiceFactory.create(CheckOrderService.class, tag, 180L).placeBetTwo(placeBetTwoParam), new SuccessCallbackDispatcher(viewModel, 1), new LoadErrorHandler(viewModel, 0), true, tag);
                } else {
                    viewModel.errorMessage.setValue(R.string.please_fill_in_all_input);
                }
                return;
            }
            case 7: {
                BetTwoViewModel viewModel = (BetTwoViewModel) receiver;
                Pair status = (Pair) value;
                String key = (String) status.getFirst();
                Intent intent = (Intent) status.getSecond();
                // Collapse keys hide their matching keyboard, BO_REFRESH reloads with false, both
                // NEXT keys advance, and any other key is ignored.
                switch (key) {
                    case "BET_TWO_KEYBOARD_COLLAPSE":
                        viewModel.betTwoKeyboardVisible.setValue(Boolean.FALSE);
                        return;
                    case "PROVIDER_KEYBOARD_COLLAPSE":
                        viewModel.providerKeyboardVisible.setValue(Boolean.FALSE);
                        return;
                    case "BO_REFRESH":
                        viewModel.reload(false);
                        return;
                    case "PROVIDER_KEYBOARD_NEXT":
                        viewModel.goToNext();
                        return;
                    // Only the two plain keyboard keys break out to read typed text; a pair of
                    // BET_TWO_KEYBOARD and an intent whose STRING extra is "7" passes "7" to
                    // onKeyboardInput.
                    case "PROVIDER_KEYBOARD":
                        break;
                    case "BET_TWO_KEYBOARD":
                        break;
                    case "BET_TWO_KEYBOARD_NEXT":
                        viewModel.goToNext();
                        return;
                    default:
                        return;
                }
                // A missing intent or missing STRING extra ends the callback without any change.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("STRING");
                    if (stringExtra != null) {
                        viewModel.onKeyboardInput(stringExtra);
                        return;
                    }
                }
                return;
            }
            case 8: {
                BlogViewModel viewModel = (BlogViewModel) receiver;
                viewModel.fetchData();
                return;
            }
            case 9: {
                OrderViewModel viewModel = (OrderViewModel) receiver;
                Boolean enabled = (Boolean) value;
                // With no item state present, the enabled flag is dropped silently.
                HolderState state = viewModel.itemState.getValue();
                if (state != null) {
                    state.enabled = enabled;
                }
                return;
            }
            case 10: {
                FormValidationViewModel viewModel = (FormValidationViewModel) receiver;
                // The error flag is cleared first, then data is fetched again.
                viewModel.errorSubject.setValue(Boolean.FALSE);
                viewModel.fetchData();
                return;
            }
            case 11: {
                BaseViewModel viewModel = (AffiliateGroupViewModel) receiver;
                viewModel.reloadEvent.setValue(Unit.INSTANCE);
                return;
            }
            case 12: {
                ChangeLanguageActivity activity = (ChangeLanguageActivity) receiver;
                Intent intent = new Intent(activity.getActivityContext(), CustomSplashScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the splash screen on an emptied back
                // stack, and finish then closes this activity as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 13: {
                ContactUsActivity activity = (ContactUsActivity) receiver;
                String phone = (String) value;
                Intent intent = new Intent("android.intent.action.DIAL");
                // The phone string is appended unchanged, so "123" gives tel:123; ACTION_DIAL
                // opens the dialer with the number filled in without placing the call.
                intent.setData(Uri.parse("tel:".concat(phone)));
                activity.startActivity(intent);
                return;
            }
            case 14: {
                CustomIconViewModel viewModel = (CustomIconViewModel) receiver;
                Integer icon = (Integer) value;
                // The icon is stored before the event fires, so anything reacting to the event
                // already sees the new icon.
                viewModel.selectedIcon.setValue(icon);
                viewModel.iconSelectedEvent.setValue(Unit.INSTANCE);
                return;
            }
            case 15: {
                DailyCheckInViewModel viewModel = (DailyCheckInViewModel) receiver;
                viewModel.fetchData();
                return;
            }
            case 16: {
                DepositBinding binding = (DepositBinding) receiver;
                String text = (String) value;
                // Empty text hides the notice and any other text shows it, so "" gives false and
                // "Promo" keeps true.
                if (text.length() <= 0) {
                    visible = false;
                }
                DialogUtils.setVisible(binding.noticeTextView, visible, false);
                return;
            }
            case 17: {
                LiveChatViewModel viewModel = (LiveChatViewModel) receiver;
                Unit unit = (Unit) value;
                viewModel.chatEvent.setValue(unit);
                return;
            }
            case 18: {
                TextInputViewModel viewModel = (TextInputViewModel) receiver;
                Boolean filled = (Boolean) value;
                // The email-required check is handed to ValidationHelper together with the fill
                // state and the view model's emailValidation subject.
                ValidationHelper.validateRequired(R.string.email_is_required, filled, null, 2, viewModel.emailValidation);
                return;
            }
            case 19: {
                RefreshableFragment fragment = (RefreshableFragment) receiver;
                HistoryDetailBottomModel model = (HistoryDetailBottomModel) value;
                HistoryDetailBottomSheet historyDetailBottomSheet = new HistoryDetailBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putParcelable("OBJECT", model);
                historyDetailBottomSheet.setArguments(bundle);
                // The fragment's child fragment manager hosts the sheet, tying it to this
                // fragment, and showIfAbsent is used rather than a plain show.
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                DialogUtils.showIfAbsent(historyDetailBottomSheet, childFragmentManager);
                return;
            }
            case 20: {
                SplashViewModel viewModel = (SplashViewModel) receiver;
                viewModel.fetchData();
                return;
            }
            case 21: {
                HomeNavViewModel viewModel = (HomeNavViewModel) receiver;
                viewModel.reload();
                return;
            }
            case 22: {
                DownlineViewModel viewModel = (DownlineViewModel) receiver;
                // Refreshing is set to true before the reload starts.
                viewModel.refreshing.setValue(Boolean.TRUE);
                viewModel.reload();
                return;
            }
            case 23: {
                OrderDetailActivity activity = (OrderDetailActivity) receiver;
                SpinnerModel model = (SpinnerModel) value;
                Intent intent = new Intent(activity.getActivityContext(), SpinnerPickerActivity.class);
                // The spinner model travels to the picker as the OBJECT extra.
                intent.putExtra("OBJECT", model);
                activity.startActivity(intent);
                return;
            }
            case 24: {
                BetTwoDataViewModel viewModel = (BetTwoDataViewModel) receiver;
                GetPackageInfoCover cover = (GetPackageInfoCover) value;
                viewModel.packageInfo.setValue(cover);
                return;
            }
            case 25: {
                PromotionActivity activity = (PromotionActivity) receiver;
                String text = (String) value;
                PromotionDialogFragment promotionDialogFragment = new PromotionDialogFragment();
                Bundle bundle = new Bundle();
                // The promotion text is passed under the STRING key and shown through the
                // activity's support fragment manager.
                bundle.putString("STRING", text);
                promotionDialogFragment.setArguments(bundle);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                DialogUtils.showIfAbsent(promotionDialogFragment, supportFragmentManager);
                return;
            }
            case 26: {
                ReferralViewHolder holder = (ReferralViewHolder) receiver;
                ReferralUser user = (ReferralUser) value;
                // Each field of the referral user is written to its own text view.
                holder.usernameText.setTextValue(user.getUsername());
                holder.lastDepositDateText.setTextValue(user.getLastDepositDate());
                holder.createdDateText.setTextValue(user.getCreatedDate());
                holder.affiliateGroupText.setTextValue(user.getAffiliateGroupName());
                return;
            }
            case 27: {
                ResetPasswordViewModel viewModel = (ResetPasswordViewModel) receiver;
                CharSequence text = (CharSequence) value;
                // The CharSequence is converted to a String before it is stored.
                viewModel.passwordInput.setValue(text.toString());
                return;
            }
            case 28: {
                PolicyViewModel viewModel = (PolicyViewModel) receiver;
                viewModel.loadEvent.setValue(Unit.INSTANCE);
                return;
            }
            // Reached for case 1 and any number not listed above; the receiver must be a
            // SpinnerProviderViewModel and the value becomes the toolbar title.
            default: {
                SpinnerProviderViewModel viewModel = (SpinnerProviderViewModel) receiver;
                String title = (String) value;
                viewModel.toolbarLayout.toolbar.setTitle(title);
                return;
            }
        }
    }

    /**
     * Marks the download finished at full progress before checking for the file, so those three
     * values are set even when the error path follows.
     */
    @Override
    public final void run() {
        SkipUpdateHandler handler = (SkipUpdateHandler) this.target;
        handler.message.setValue(R.string.download_completed);
        handler.downloading.setValue(Boolean.FALSE);
        handler.progress.setValue(1.0F);
        ValueSubject<AppVersionCover> appVersion = handler.appVersion;
        StorageHelper storageHelper = handler.storageHelper;
        // When the directory is missing, only the file-not-found error is published and downloaded
        // is not set.
        File file = storageHelper.getDirectory("/8pm4d", false, false);
        if (file.exists()) {
            handler.downloaded.setValue(Boolean.TRUE);
            AppVersionCover appVersionCover = appVersion.getValue();
            String filename;
            String name;
            // A filename already ending in .apk, in any letter case, is used as is; otherwise .apk
            // is appended, with android as the base when there is no version or filename, so
            // app.APK stays, app becomes app.apk and null gives android.apk.
            if (appVersionCover != null && (filename = appVersionCover.getFilename()) != null && kotlin.text.StringsKt.endsWith(filename, ".apk", true)) {
                AppVersionCover current = appVersion.getValue();
                name = current != null ? current.getFilename() : null;
            } else {
                AppVersionCover current = appVersion.getValue();
                String baseName;
                if (current == null || (baseName = current.getFilename()) == null) {
                    baseName = "android";
                }
                name = baseName.concat(".apk");
            }
            EventEmitter<File> eventEmitter = handler.installFile;
            StringBuilder builder = new StringBuilder().append(file.getPath());
            // The directory path, the platform separator and the chosen name are joined, and the
            // resulting file is emitted for installation.
            String path = PathJoiner.join(File.separator, name, builder);
            eventEmitter.setValue(new File(path));
            return;
        }
        handler.errorMessage.setValue(R.string.file_not_found);
    }
}
