/*
 * Routes callbacks from many screens through one class that implements three callback interfaces,
 * with the kind field choosing which branch of accept runs against target. Each branch casts
 * target, and usually the emitted value, to the exact type it expects, so a mismatched kind and
 * target pair fails with a ClassCastException at the cast. Branches update bindings, push values
 * into view model subjects, show dialogs, open intents or start network requests through
 * RetrofitFactory and a view model's request. The a method handles a Facebook Graph user object
 * for LoginFragment, and subscribe turns a BetConfigStore input stream into a stream of text
 * lines. Any kind without its own branch, including 10 and 23, falls into the reset-password
 * branch.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel
import com.evneren.eightpm4d.module.bet.model.BetTwoModel
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.eightpm4d.module.home.model.DailyCheckInDayReward
import com.evneren.eightpm4d.module.home.model.DailyCheckInGiftReward
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.main.ui.activity.PromotionActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.server.body.ChangeAffiliateGroupParam
import com.evneren.eightpm4d.server.body.ResetPasswordParams
import com.evneren.eightpm4d.server.response.ReferralUser
import com.evneren.eightpm4d.server.response.User
import com.facebook.GraphRequest
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import kotlin.text.Charsets

// Shared callback object; "kind" selects which handler runs on "target".
class CallbackDispatcher4(val target: Any, val kind: Int) :
    Listener, StreamSource<String>, GraphRequest.d {
    /**
     * The value o is whatever the listener emits; some branches cast it to their own type and
     * others ignore it completely.
     */
    override fun accept(o: Any) {
        when (kind) {
            // The slider takes a Float, so the emitted Double is narrowed before being set.
            0 -> {
                val binding = target as ActivityAddCommissionPlanBinding
                val d = o as Double
                binding.slider.setValue(d.toFloat())
            }
            1 -> {
                val ctl = target as AffiliateViewModel
                // The session currency is pushed only when one exists, but fetchData runs in
                // either case.
                ctl.sessionManager.currency?.let { ctl.currency.f(it) }
                ctl.fetchData()
            }
            2 -> {
                val activity = target as BaseActivity
                // A null or empty message is dropped; otherwise MessageRunnable is posted with
                // runOnUiThread so it runs on the UI thread even when this is called from
                // elsewhere.
                val t = o as String?
                if (!t.isNullOrEmpty()) {
                    activity.runOnUiThread(MessageRunnable(t, 0, activity))
                }
            }
            3 -> {
                val activity = target as BetOneConfirmationActivity
                // The emitted Int is passed unchanged to DialogCallbackDispatcher along with the
                // activity, so the dialog's confirm handling receives the same value.
                val n = o as Int
                val fragmentManager = activity.supportFragmentManager
                val title = activity.getString(R.string.remove_number_confirmation_alert_title)
                val message = activity.getString(R.string.remove_number_confirmation_alert_message)
                val positive = activity.getString(R.string.yes)
                val negative = activity.getString(R.string.cancel)
                DialogUtils.showCommonDialog(
                    fragmentManager,
                    CommonDialogModel(
                        title,
                        message,
                        positive,
                        negative,
                        R.drawable.ic_delete_row_gradient_24dp,
                        false
                    ),
                    DialogCallbackDispatcher(activity, n)
                )
            }
            4 -> {
                (target as BetOneViewModel).onNumberClick("9")
            }
            5 -> {
                val binding = target as ActivityBetThreeBinding
                val b = o as Boolean
                binding.checkBox.setChecked(b)
            }
            6 -> {
                (target as BetInputViewModel).keypadInput.f("D")
            }
            7 -> {
                val binding = target as ActivityBetTwoBinding
                val slot = o as String
                binding.numberLayout.numberText.setText(slot)
            }
            8 -> {
                val viewModel = target as BetTwoViewModel
                // The loading state is set before the bet data request is started, with
                // SuccessDispatcher code 2 and ErrorDispatcher code 1 handling its outcome.
                viewModel.loadState.f(LoadState.LOADING)
                val baseUrl = BaseViewModel.authToken()
                viewModel.request(
                    RetrofitFactory.create(BetApi::class.java, baseUrl, 60L).getBetTwoData(),
                    SuccessDispatcher(viewModel, 2),
                    ErrorDispatcher(viewModel, 1),
                    false,
                    baseUrl
                )
                viewModel.setLoading(true)
                // The same list instance is handed to the list dispatcher and then published on
                // betList.
                val list = ArrayList<BetTwoModel>()
                val selectedNumber = viewModel.selectedNumber
                // With a non-empty selected number, NumberListDispatcher is bound to it; otherwise
                // DefaultListDispatcher is bound to a one-off ValueSubject(Unit).
                val sequence = selectedNumber.m() as CharSequence?
                if (!sequence.isNullOrEmpty()) {
                    viewModel.bindInput(selectedNumber, NumberListDispatcher(0, list, viewModel))
                } else {
                    viewModel.bindInput(ValueSubject(Unit), DefaultListDispatcher(0, list, viewModel))
                }
                viewModel.betList.f(list)
            }
            9 -> {
                (target as BlogViewModel).fetchData()
            }
            11 -> {
                (target as LoadingBinding).content.progressLayout.visibility = View.VISIBLE
            }
            12 -> {
                (target as FormValidationViewModel).formInput.f("")
            }
            13 -> {
                val viewModel = target as AffiliateGroupViewModel
                val selectedGroup = viewModel.selectedGroup
                // The selected group is run through AffiliateGroupValidator with GroupErrorHandler
                // code 7, and the request below is sent only if groupValidation then reports
                // valid.
                viewModel.bindInput(
                    selectedGroup.d(AffiliateGroupValidator.INSTANCE),
                    GroupErrorHandler(viewModel, 7)
                )
                if (ValidationHelper.isAllValid(arrayListOf(viewModel.groupValidation))) {
                    viewModel.loadState.f(LoadState.DISPLAY_LOADING)
                    val username = viewModel.affiliateGroup.m()?.username
                    // A missing affiliate group or group id reaches ChangeAffiliateGroupParam as
                    // null; a non-null id is converted to Int.
                    val groupId = selectedGroup.m()?.id?.toInt()
                    val param = ChangeAffiliateGroupParam(username, groupId)
                    val baseUrl = BaseViewModel.authToken()
                    viewModel.request(
                        RetrofitFactory.create(AffiliateApi::class.java, baseUrl, 60L).changeAffiliateGroup(param),
                        ResponseDispatcher(viewModel, 1),
                        ErrorDispatcher(viewModel, 3),
                        true,
                        baseUrl
                    )
                }
            }
            14 -> {
                val viewModel = target as LanguageViewModel
                // The language list changes only when master data and its language list both
                // exist; otherwise the previous list stays.
                val language = viewModel.sessionManager.masterData()?.language
                if (language != null) {
                    viewModel.languageList.f(language)
                }
            }
            15 -> {
                val activity = target as ContactUsActivity
                val email = o as String
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("mailto:" + email)
                activity.startActivity(intent)
            }
            16 -> {
                val viewModel = target as CustomIconViewModel
                @Suppress("UNCHECKED_CAST")
                val event = o as Pair<String, Intent>
                // Only the CHANGE_CUSTOM_ICON event acts, and its Intent is unused; a null
                // selected icon does nothing, otherwise the index is saved as a string and then
                // emitted on selectedAlias.
                if (event.first == "CHANGE_CUSTOM_ICON") {
                    val iconIndex = viewModel.selectedIcon.m() as Int?
                    if (iconIndex != null) {
                        viewModel.sessionManager.storage.save(iconIndex.toString(), "APP_CUSTOM_NAME_AND_ICON")
                        viewModel.selectedAlias.emit(iconIndex)
                    }
                }
            }
            17 -> {
                val viewModel = target as DailyCheckInViewModel
                val dayIndex = o as Int
                // dayIndex selects from the attendance gift list, and getOrNull makes an
                // out-of-range index or a missing list a no-op.
                val list = viewModel.attendanceGiftList.m()
                if (list != null) {
                    val gift = list.getOrNull(dayIndex)
                    if (gift != null) {
                        viewModel.dayReward.f(DailyCheckInDayReward(0, gift.day?.toString() ?: ""))
                        val deposit = gift.deposit?.toDouble() ?: 0.0
                        // A missing or zero deposit gives a type 0 reward with only the gift name;
                        // a deposit of 50 gives DailyCheckInGiftReward(1, "50", giftName).
                        if (deposit == 0.0) {
                            viewModel.giftReward.f(DailyCheckInGiftReward(0, gift.gift?.gift ?: ""))
                        } else {
                            viewModel.giftReward.f(
                                DailyCheckInGiftReward(1, gift.deposit?.toString() ?: "", gift.gift?.gift ?: "")
                            )
                        }
                    }
                }
            }
            18 -> {
                val activity = target as DepositActivity
                val binding = activity.binding
                val context = activity.activityContext()
                // Resets the receipt picker by showing the add icon, hiding the remove button and
                // clearing selectedFile to an empty string.
                Glide.with(context)
                    .load(activity.activityContext().getDrawable(R.drawable.ic_add_small))
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.uploadReceiptImage)
                binding.removeFileImageView.visibility = View.GONE
                activity.selectedFile.emit("")
            }
            19 -> {
                val s = o as Unit
                (target as LiveChatViewModel).chatEvent.emit(s)
            }
            20 -> {
                val user = o as User
                (target as TextInputViewModel).user.f(user)
            }
            21 -> {
                (target as SplashViewModel).fetchData()
            }
            22 -> {
                val n = o as String
                (target as TextHandler).textView.setText(n)
            }
            24 -> {
                val viewModel = target as HomeNavViewModel
                val selectedTab = viewModel.selectedTab
                // Tapping home while already on HOME does nothing, so refresh runs only when the
                // tab actually changes.
                if (selectedTab.m() != NavTab.HOME) {
                    selectedTab.f(NavTab.HOME)
                    viewModel.refresh()
                }
            }
            25 -> {
                val n2 = o as String
                (target as FormViewModel).inputText.emit(n2)
            }
            26 -> {
                val viewModel = target as DownlineViewModel
                // The refreshing flag is raised before fetchData starts.
                viewModel.refreshing.emit(true)
                viewModel.fetchData()
            }
            27 -> {
                val activity = target as PromotionActivity
                val items = o as ArrayList<*>
                // If the adapter is not set yet, the items are dropped.
                activity.adapter.m()?.setItems(items)
            }
            28 -> {
                val user = o as ReferralUser
                (target as ReferralDetailViewModel).referralUser.emit(user)
            }
            else -> {
                // Handles every kind that has no branch above: it validates the mobile number with
                // FieldValidators.MOBILE and FieldValidationDispatcher code 29, and sends the
                // reset request only when mobileValidation is valid.
                val viewModel = target as ResetPasswordViewModel
                val mobile = viewModel.mobileNo
                viewModel.bindInput(mobile.d(FieldValidators.MOBILE), FieldValidationDispatcher(viewModel, 29))
                if (ValidationHelper.isAllValid(arrayListOf(viewModel.mobileValidation))) {
                    viewModel.loadState.f(LoadState.DISPLAY_LOADING)
                    val params = ResetPasswordParams(null)
                    // The mobile field is the currency's mobile code followed by the number, so
                    // code "60" and number "123456789" give "60123456789"; with no currency only
                    // the number is sent.
                    params.mobile = StringBuilder()
                        .append(viewModel.currency.m()?.mobileCode.orEmpty())
                        .append(mobile.m())
                        .toString()
                    val baseUrl = BaseViewModel.authToken()
                    viewModel.request(
                        RetrofitFactory.create(PasswordApi::class.java, baseUrl, 60L).resetPassword(params),
                        EmptyResponseHandler(),
                        ErrorDispatcher(viewModel, 5),
                        true,
                        baseUrl
                    )
                }
            }
        }
    }

    /**
     * Receives the Graph user object: when id and name are both non-empty it emits a social
     * register model with an empty second field and "facebook" as the provider, and otherwise it
     * emits doneEvent.
     */
    override fun a(json: JSONObject?) {
        val fragment = target as LoginFragment

        try {
            // getString throws JSONException when a key is absent, which the catch below turns
            // into an error message plus doneEvent.
            if (json != null &&
                !json.getString("id").isNullOrEmpty() &&
                !json.getString("name").isNullOrEmpty()
            ) {
                json.getString("id")
                fragment.socialRegisterEvent.emit(
                    SocialRegisterModel(
                        json.getString("id"),
                        "",
                        json.getString("name"),
                        "facebook"
                    )
                )
                // Returning here keeps doneEvent from firing after a successful social register
                // event.
                return
            }
            fragment.doneEvent.emit(Unit)
        } catch (e: JSONException) {
            fragment.showMessage(fragment.getString(R.string.unexpected_error))
            fragment.doneEvent.emit(Unit)
        }
    }

    // Polls the input stream and emits each newline-terminated line as a string.
    override fun subscribe(createEmitter: StreamEmitter<String>) {
        try {
            // The line buffer starts at 1024 bytes and doubles when full, so a 1500-byte line
            // grows it to 2048; bufferIndex counts the bytes of the current line.
            var buffer = ByteArray(1024)
            var bufferIndex = 0
            // The loop exits only when createEmitter.isDisposed() returns true or an IOException is thrown.
            while(true) {
                if (createEmitter.isDisposed()) {
                    break
                }
                // Only the bytes that available() reports are read, so when none are pending the
                // loop immediately checks disposal again.
                val availableBytes = (target as BetConfigStore).inputStream!!.available()
                if (availableBytes > 0) {
                    val bytes = ByteArray(availableBytes)
                    // read can return fewer bytes than requested, so only the first readCount
                    // bytes are processed; a return of -1 gives an empty range.
                    val readCount = (target as BetConfigStore).inputStream!!.read(bytes)
                    for (byte in bytes.sliceArray(0 until readCount)) {
                        if (byte.toInt() == 10) { // Check for newline character
                            // If newline is encountered, emit the buffer as a line
                            createEmitter.onNext(String(buffer.copyOf(bufferIndex), Charsets.UTF_8))
                            // The newline is not stored, so an emitted line never contains it; a
                            // carriage return before it would be kept.
                            bufferIndex = 0
                        } else {
                            // Otherwise, keep appending to the buffer
                            if (bufferIndex == buffer.size) {
                                // copyOf keeps the bytes already collected and pads the new space
                                // with zeros.
                                buffer = buffer.copyOf(buffer.size * 2)
                            }
                            buffer[bufferIndex++] = byte
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException ends the stream with onError; disposal simply leaves the loop, and
            // any partial line still in the buffer is never emitted.
            createEmitter.onError(e)
        }
    }
}
