/*
 * Routes callbacks from several sources through one class. A Graph API JSON response arrives in
 * a(), a task failure arrives in onFailure, and stream values arrive in accept, which picks a
 * branch by the int type fixed at construction. Every path casts owner to the class it expects, so
 * the owner and type a caller pairs must match, or the cast throws ClassCastException when the
 * callback runs. Most accept branches push a value into one of the owner's subjects, start a
 * reload, or update views. The other two paths turn a profile into a SocialRegisterModel or
 * forward an exception to the owner's error callback.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evneren.eightpm4d.R;
import com.evneren.eightpm4d.base.SpinnerOutputModel;
import com.evneren.eightpm4d.common.model.CommonDialogModel;
import com.evneren.eightpm4d.module.account.ui.activity.EditProfileActivity;
import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel;
import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity;
import com.evneren.eightpm4d.module.authenticate.ui.activity.SplashScreenActivity;
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity;
import com.evneren.eightpm4d.module.home.ui.activity.HowToEarnActivity;
import com.evneren.eightpm4d.module.main.model.FontDisplaySizeModel;
import com.evneren.eightpm4d.module.main.ui.activity.ChangeDisplayFontSizeActivity;
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity;
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity;
import com.evneren.eightpm4d.server.response.CmsDataCover;
import com.evneren.eightpm4d.server.response.ContactUs;
import com.evneren.eightpm4d.server.response.GetPackageInfoCover;
import com.facebook.GraphRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback whose behaviour is selected by {@code type}; {@code owner} is the object it acts on.
 */
public final class DispatchingCallback implements ResultConsumer2, GraphRequest.d, OnFailureListener {
    /**
     * Held as Object and cast on each call; its real class depends on the path: a LaunchHelper for
     * a(), a TaskResult.Callback for onFailure, and a different class for each accept branch.
     */
    public final Object owner;
    /**
     * Only accept reads this; a() and onFailure cast owner no matter what type holds.
     */
    public final int type;

    /**
     * Nothing is checked here, so a mismatched owner and type only fails later, at the cast in
     * whichever method is called.
     */
    public DispatchingCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // Facebook profile result: forwards id and name when both are present, otherwise signals failure.
    @Override
    public final void a(JSONObject response) {
        // Assumes owner is a LaunchHelper whenever this instance is registered as a Graph request
        // callback.
        LaunchHelper launchHelper = (LaunchHelper) this.owner;
        ValueSubject<Unit> failedEvent = launchHelper.facebookFailed;
        String str;
        String string;
        try {
            // getString throws JSONException when a key is absent, so a missing id or name goes to
            // the catch branch. A null response or an empty id or name emits the failure event
            // instead. Registration proceeds only when both id and name are non-empty.
            if (response == null || (str = response.getString("id")) == null || str.length() <= 0 || (string = response.getString("name")) == null || string.length() <= 0) {
                failedEvent.emit(Unit.INSTANCE);
            } else {
                // id and name are read again from the JSON rather than taken from the locals; the
                // second constructor argument is passed empty and the provider tag is "facebook".
                launchHelper.socialRegister.emit(new SocialRegisterModel(response.getString("id"), "", response.getString("name"), "facebook"));
            }
        } catch (JSONException e) {
            // A parse error shows a generic message and still emits the failure event, so
            // listeners get the same signal as for missing fields.
            launchHelper.showErrorMessage(launchHelper.getString(R.string.unexpected_error));
            failedEvent.emit(Unit.INSTANCE);
        }
    }

    @Override
    public final void accept(Object idMarker) {
        final int i = this.type;
        // Scratch locals shared by the branches: z starts true for case 24 and str starts empty
        // for case 12.
        boolean z = true;
        int i2 = -1;
        String str = "";
        Object obj = this.owner;
        switch (i) {
            // idMarker is expected to be an ArrayList and is emitted into bankList unchanged.
            case 0:
                BankViewModel bankViewModel = (BankViewModel) obj;
                ArrayList arrayList = (ArrayList) idMarker;
                bankViewModel.bankList.emit(arrayList);
                return;
            // The emitted value is ignored; any emission triggers a report load.
            case 1:
                ((ReportViewModel) obj).loadReport();
                return;
            // The LoadState is mapped through the BY_LOAD_STATE table. A null state leaves i2 at
            // -1, which matches no inner case, so nothing happens.
            case 2:
                BaseFragment baseFragment = (BaseFragment) obj;
                LoadState loadState = (LoadState) idMarker;
                if (loadState != null) {
                    i2 = BaseFragment.ViewStates.BY_LOAD_STATE[loadState.ordinal()];
                }
                // The refresh indicator is stopped for mapped values 3 to 6 but left as it is for
                // 1 and 2.
                RefreshLayout refreshLayout = baseFragment.swipeRefresh;
                switch (i2) {
                    case 1:
                        try {
                            // The early return for a detached fragment avoids requireActivity
                            // throwing. The catch discards any other exception, so this callback
                            // never passes one on to the stream.
                            if (baseFragment.getActivity() == null) {
                                return;
                            }
                            // The view change is posted to the activity's UI thread, so it runs on
                            // the main thread whatever thread delivered the state.
                            baseFragment.requireActivity().runOnUiThread(new ShowProgressDialogRunnable(baseFragment, 1));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        return;
                    case 2:
                        try {
                            if (baseFragment.getActivity() == null) {
                                return;
                            }
                            baseFragment.requireActivity().runOnUiThread(new ShowContentRunnable(baseFragment, 1));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        return;
                    case 3:
                        // The indicator is stopped before the view change is posted; this step is
                        // skipped when no refresh layout is bound.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (baseFragment.getActivity() == null) {
                                return;
                            }
                            baseFragment.requireActivity().runOnUiThread(new ShowEmptyRunnable(baseFragment, 1));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        return;
                    case 4:
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (baseFragment.getActivity() == null) {
                                return;
                            }
                            baseFragment.requireActivity().runOnUiThread(new RefreshRunnable(baseFragment, 1));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        return;
                    case 5:
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (baseFragment.getActivity() == null) {
                                return;
                            }
                            baseFragment.requireActivity().runOnUiThread(new FragmentStateRunnable(baseFragment, 1));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        return;
                    case 6:
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        try {
                            if (baseFragment.getActivity() == null) {
                                return;
                            }
                            baseFragment.requireActivity().runOnUiThread(new DismissRefreshRunnable(baseFragment, 1));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        return;
                    default:
                        return;
                }
            // Emits LOADING, then starts a check-order request. The auth token is used both to
            // build the service (with 60L) and as the request tag, and reload(true) runs right
            // after request() returns.
            case 3:
                BetTwoViewModel betTwoViewModel = (BetTwoViewModel) obj;
                betTwoViewModel.loadState.emit(LoadState.LOADING);
                String requestTag = BaseViewModel.authToken();
                betTwoViewModel.request(ServiceFactory.create(CheckOrderService.class, requestTag, 60L).checkOrder(), new ResponseHandler(betTwoViewModel, 1), new LoadErrorHandler(betTwoViewModel, 1), false, requestTag);
                betTwoViewModel.reload(true);
                return;
            // Any emission reloads the list; the value itself is ignored.
            case 4:
                ((ListViewModel) obj).reload();
                return;
            // Copies the model's from, to and step values onto both sliders. Each slider gets its
            // range before its step size.
            case 5:
                FontSizeSlidersBinding fontSizeViewModel = (FontSizeSlidersBinding) obj;
                FontDisplaySizeModel fontDisplaySizeModel = (FontDisplaySizeModel) idMarker;
                i2 = ChangeDisplayFontSizeActivity.DEFAULT_INT;
                fontSizeViewModel.fontSizeSlider.setValueFrom(fontDisplaySizeModel.fontSizeFrom);
                fontSizeViewModel.fontSizeSlider.setValueTo(fontDisplaySizeModel.fontSizeTo);
                fontSizeViewModel.fontSizeSlider.setStepSize(fontDisplaySizeModel.fontSizeStep);
                fontSizeViewModel.displaySizeSlider.setValueFrom(fontDisplaySizeModel.displaySizeFrom);
                fontSizeViewModel.displaySizeSlider.setValueTo(fontDisplaySizeModel.displaySizeTo);
                fontSizeViewModel.displaySizeSlider.setStepSize(fontDisplaySizeModel.displaySizeStep);
                return;
            // idMarker may be any CharSequence; it is converted to a String before it is emitted
            // as the keyword.
            case 6:
                ContactViewModel contactViewModel = (ContactViewModel) obj;
                contactViewModel.keyword.emit(((CharSequence) idMarker).toString());
                return;
            // Nothing is emitted when the cached CMS data or its contact list is null. The list is
            // copied first, so removeIf filters the copy and leaves the repository's list
            // untouched. The filtered copy is emitted only when hasItems accepts it.
            case 7:
                ContactListViewModel contactListViewModel = (ContactListViewModel) obj;
                CmsDataCover cmsDataCover = contactListViewModel.cmsRepository.getCmsData();
                if (cmsDataCover != null) {
                    ArrayList<ContactUs> list = cmsDataCover.getContactUs();
                    if (list != null) {
                        ArrayList<ContactUs> arrayList2 = new ArrayList<>();
                        arrayList2.addAll(list);
                        arrayList2.removeIf((new ContactFilter(0))::invoke);
                        if (contactListViewModel.hasItems(arrayList2)) {
                            contactListViewModel.contactList.emit(arrayList2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // The Unit value is ignored. Shows a dialog with logout title, message, confirm and
            // cancel strings, a logout icon and a TRUE flag, and passes an AnalyticsBridge built
            // on the activity.
            case 8:
                CurrencyActivity currencyActivity = (CurrencyActivity) obj;
                Unit unit = (Unit) idMarker;
                i2 = CurrencyActivity.DEFAULT_INT;
                FragmentManager supportFragmentManager = currencyActivity.getSupportFragmentManager();
                DialogUtils.showCommonDialog(supportFragmentManager, new CommonDialogModel(currencyActivity.getString(R.string.logout), currencyActivity.getString(R.string.switching_currency_will_proceed_to_logout), currencyActivity.getString(R.string.logout), currencyActivity.getString(R.string.cancel), Integer.valueOf(R.drawable.ic_logout_gradient_24dp), Boolean.TRUE), new AnalyticsBridge(currencyActivity));
                return;
            // idMarker is the selected position. It is dropped when the bank adapter has not been
            // created yet.
            case 9:
                DepositActivity depositActivity = (DepositActivity) obj;
                Integer position = (Integer) idMarker;
                i2 = DepositActivity.INITIAL_INDEX;
                ItemAdapter itemAdapter = depositActivity.getBankAdapter().getValue();
                if (itemAdapter != null) {
                    itemAdapter.setIndexSelected(position);
                    return;
                }
                return;
            // Any emission loads live chat; the value is ignored.
            case 10:
                ((LiveChatViewModel) obj).loadLiveChat();
                return;
            // Writes the received string into the name input field.
            case 11:
                EditProfileViewModel editProfileViewModel = (EditProfileViewModel) obj;
                String str2 = (String) idMarker;
                i2 = EditProfileActivity.DEFAULT_STATE;
                editProfileViewModel.nameInput.setEditTextValue(str2);
                return;
            // Re-emits the current text input, and emits an empty string in its place when the
            // input value is null, so this branch never emits null.
            case 12:
                TextInputViewModel textInputViewModel = (TextInputViewModel) obj;
                ValueSubject<String> textEvent = textInputViewModel.textOutput;
                String text = textInputViewModel.textInput.getValue();
                if (text != null) {
                    str = text;
                }
                textEvent.emit(str);
                return;
            // Clears the remark by emitting an empty string, whatever value arrived.
            case 13:
                RemarkViewModel remarkViewModel = (RemarkViewModel) obj;
                remarkViewModel.remark.emit("");
                return;
            // Opens BetTwoActivity from the fragment's parent activity with no extras.
            case 14:
                NavigationHelper.openActivity(((EventFragment) obj).getParentActivity(), BetTwoActivity.class, null);
                return;
            // idMarker is a pair of an action string and an Intent, and the Intent is not read
            // here. Only the five listed actions refresh home: ("CANCEL_BET", intent) refreshes,
            // while any other string is ignored.
            case 15:
                HomeViewModel homeViewModel = (HomeViewModel) obj;
                Pair pair = (Pair) idMarker;
                String str3 = (String) pair.getFirst();
                Intent homeIntent = (Intent) pair.getSecond();
                if (FieldList.listOf(new String[]{"UPDATE_HOME", "CANCEL_BET", "BET_ONE_PLACE_BET", "BET_TWO_PLACE_BET", "BET_THREE_PLACE_BET"}).contains(str3)) {
                    homeViewModel.refreshHome();
                    return;
                }
                return;
            // Passes the received Boolean to validateRequired, which writes into
            // passwordValidation with the password-required message.
            case 16:
                LoginViewModel loginViewModel = (LoginViewModel) obj;
                ValidationHelper.validateRequired(R.string.password_is_required, (Boolean) idMarker, null, 2, loginViewModel.passwordValidation);
                return;
            // Sets the header title to the received string.
            case 17:
                MainActivityBinding mainActivityBinding = (MainActivityBinding) obj;
                i2 = MainActivity.DEFAULT_INT;
                mainActivityBinding.headerLayout.titleTextView.setText((String) idMarker);
                return;
            // Makes the empty-state container visible, whatever value arrived.
            case 18:
                ((FragmentMemberReportBinding) obj).emptyLayout.container.setVisibility(View.VISIBLE);
                return;
            // The refreshing flag is emitted before reload starts, so subscribers see it set
            // before the reload begins.
            case 19:
                InputViewModel inputViewModel = (InputViewModel) obj;
                inputViewModel.getRefreshing().emit(true);
                inputViewModel.reload();
                return;
            // Only the "REFRESH_REFERRAL_LIST" action refreshes the downline list, and the Intent
            // is not read.
            case 20:
                DownlineViewModel downlineViewModel = (DownlineViewModel) obj;
                Pair pair2 = (Pair) idMarker;
                String str4 = (String) pair2.getFirst();
                Intent downlineIntent = (Intent) pair2.getSecond();
                if (Intrinsics.areEqual(str4, "REFRESH_REFERRAL_LIST")) {
                    downlineViewModel.refreshing.emit(true);
                    downlineViewModel.reload();
                    return;
                }
                return;
            // Acts only on a "SPINNER_SELECTION" action that carries a non-null Intent.
            case 21:
                OrderDetailViewModel orderDetailViewModel = (OrderDetailViewModel) obj;
                Pair pair3 = (Pair) idMarker;
                String str5 = (String) pair3.getFirst();
                Intent intent = (Intent) pair3.getSecond();
                if (Intrinsics.areEqual(str5, "SPINNER_SELECTION") && intent != null) {
                    // Reads the "OBJECT" extra according to the expected type
                    TypeInfo typeInfo = TypeReflection.classOf(SpinnerOutputModel.class);
                    // The branches mirror the Intent extra getters for String, int, double,
                    // boolean and Parcelable. Each one reads the "OBJECT" key, and the primitive
                    // getters default to zero or false.
                    Object extra;
                    if (typeInfo.equals(TypeReflection.classOf(String.class))) {
                        extra = intent.getStringExtra("OBJECT");
                    } else if (typeInfo.equals(TypeReflection.classOf(int.class))) {
                        extra = intent.getIntExtra("OBJECT", 0);
                    } else if (typeInfo.equals(TypeReflection.classOf(double.class))) {
                        extra = intent.getDoubleExtra("OBJECT", 0.0d);
                    } else if (typeInfo.equals(TypeReflection.classOf(boolean.class))) {
                        extra = intent.getBooleanExtra("OBJECT", false);
                    } else if (Parcelable.class.isAssignableFrom(SpinnerOutputModel.class)) {
                        // On API 33 and later the lookup goes through ParcelableCompat. Older
                        // versions use the untyped getParcelableExtra and keep the result only
                        // when it is a SpinnerOutputModel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extra = ParcelableCompat.getParcelableObject(intent);
                        } else {
                            Parcelable parcelableExtra = intent.getParcelableExtra("OBJECT");
                            extra = parcelableExtra instanceof SpinnerOutputModel ? parcelableExtra : null;
                        }
                    } else {
                        extra = null;
                    }
                    // A missing extra, or one of any other type, gives null, and the selection is
                    // then ignored.
                    SpinnerOutputModel spinnerOutputModel = extra instanceof SpinnerOutputModel ? (SpinnerOutputModel) extra : null;
                    if (spinnerOutputModel != null) {
                        SpinnerType spinnerType = spinnerOutputModel.type;
                        // A null spinner type maps to -1. Only a type that BY_SPINNER_TYPE maps to
                        // 1 updates the config.
                        if ((spinnerType == null ? -1 : OrderDetailViewModel.SpinnerActions.BY_SPINNER_TYPE[spinnerType.ordinal()]) == 1) {
                            BetConfigStore configStore = orderDetailViewModel.configStore;
                            // Builds a Single that runs ConfigUpdateTask with the selected id,
                            // with subscribe, success and finally hooks bound to the config store.
                            // The work subscribes on the IO scheduler and results are delivered on
                            // the main scheduler.
                            BaseSingle single = new SingleWithFinallyAction<>(new SingleWithSuccessAction<>(new SingleWithSubscribeAction<>(new SingleFromTask<>(new ConfigUpdateTask(configStore, spinnerOutputModel.selectedId)), new ConfigSubscribeAction(configStore, 1)), new ConfigSuccessAction(configStore)), new ConfigFinallyAction(configStore, 0)).subscribeOn(Schedulers.IO).observeOn(MainScheduler.get());
                            CallbackObserver observer = new CallbackObserver<>(new ConfigResultConsumer(configStore), new ConfigErrorConsumer(configStore));
                            single.subscribe(observer);
                            // The observer goes into the store's dispose bag, so it can be
                            // disposed together with the store's other subscriptions.
                            configStore.disposeBag.getDisposables().add(observer);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Submits the package info's rank list to the deposit method adapter; the list is
            // dropped while that adapter is null.
            case 22:
                DepositViewModel depositViewModel = (DepositViewModel) obj;
                GetPackageInfoCover getPackageInfoCover = (GetPackageInfoCover) idMarker;
                DepositMethodAdapter depositMethodRepository = depositViewModel.depositMethodAdapter.getValue();
                if (depositMethodRepository != null) {
                    depositMethodRepository.submitList(getPackageInfoCover.getRankList());
                    return;
                }
                return;
            // SUCCESS is emitted before the token check, whichever path follows.
            case 24:
                OtpFragmentViewModel otpFragmentViewModel = (OtpFragmentViewModel) obj;
                SocialRegisterModel socialRegisterModel = (SocialRegisterModel) idMarker;
                otpFragmentViewModel.loadState.emit(LoadState.SUCCESS);
                String token = otpFragmentViewModel.deviceStore.getFcmToken();
                // z turns false only for a non-empty stored token; a null or empty token keeps it
                // true.
                if (token != null && token.length() != 0) {
                    z = false;
                }
                // With a stored token the social login starts at once, without going through
                // Firebase.
                if (!z) {
                    otpFragmentViewModel.loginWithSocial(socialRegisterModel);
                    return;
                } else {
                    // No stored push token yet: fetch one before continuing
                    otpFragmentViewModel.loadState.emit(LoadState.DISPLAY_LOADING);
                    // The completion listener receives both the view model and the social model,
                    // so it has the data to continue once the token task completes.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(3, otpFragmentViewModel, socialRegisterModel));
                    return;
                }
            // Opens HowToEarnActivity from the fragment's context, ignoring the value.
            case 26:
                ((BlogFragment) obj).startActivity(new Intent(((BlogFragment) obj).requireContext(), HowToEarnActivity.class));
                return;
            // Emits the close event for any value.
            case 27:
                ((PolicyViewModel) obj).closeEvent.emit(Unit.INSTANCE);
                return;
            // The Unit value is ignored, and each emission fires actionEvent once.
            case 28:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) obj;
                Unit unit2 = (Unit) idMarker;
                i2 = SplashScreenActivity.DEFAULT_INT;
                splashScreenActivity.actionEvent.emit(Unit.INSTANCE);
                return;
            // Every type without its own case, such as 23, 25 or anything above 28, lands here and
            // must have a TurnoverBonusCommissionViewModel as owner. The Boolean is validated into
            // the pin validation field with the from-date message.
            default:
                TurnoverBonusCommissionViewModel turnoverBonusCommissionViewModel = (TurnoverBonusCommissionViewModel) obj;
                ValidationHelper.validateRequired(R.string.from_date_is_required, (Boolean) idMarker, null, 2, turnoverBonusCommissionViewModel.getPinValidation());
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Used as a task failure listener; owner must be a TaskResult.Callback, and the exception
        // is passed through unchanged.
        TaskResult.Callback callback = (TaskResult.Callback) this.owner;
        callback.onError(exc);
    }
}
