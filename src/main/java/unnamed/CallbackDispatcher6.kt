/*
 * Routes each value handed to accept to one screen action chosen by the kind given at
 * construction, casting target and the value to the classes that kind expects. Both fields are
 * fixed for the object's life, so one instance always performs the same action, and a target or
 * value of the wrong class for its kind ends in a ClassCastException. Kinds not matched, including
 * 10, fall to the last branch, which treats target as a ReferralListViewModel. The same object can
 * serve as a task continuation, where it ignores the finished task and returns the task produced
 * by calling target.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.eightpm4d.common.data.FCMMessage
import com.evneren.eightpm4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.eightpm4d.module.main.ui.activity.BlogActivity
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.BonusCommission
import com.evneren.eightpm4d.server.response.EventProduct
import com.evneren.eightpm4d.server.response.ReferralUser
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable
import kotlin.Pair
import kotlin.Unit
import kotlin.reflect.KClass

// Dispatches observed values to their handler by kind; as a task continuation it returns the Callable's task.
class CallbackDispatcher6(val target: Any, val kind: Int) :
    Listener, Continuation<Any?, Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            // Stores a String made from the CharSequence, not the CharSequence itself.
            0 -> (target as BankViewModel).nameInput.value = (t as CharSequence).toString()
            1 -> {
                val viewModel = target as AffiliateViewModel
                val state = t as Boolean
                // Passes the boolean and the view model's mobileValidation to the shared
                // required-field check, with the mobile-required message as its text.
                ValidationHelper.validateRequired(R.string.mobile_is_required, state, null, 2, viewModel.mobileValidation)
            }
            2 -> {
                // Back-office status update broadcast: (intentAction -> intent) pair.
                val activity = target as BaseActivity
                @Suppress("UNCHECKED_CAST")
                val pair = t as Pair<String, Intent?>
                val intentAction = pair.first
                val intent = pair.second
                // The dialog is built only while the activity is resumed and only for the
                // back-office status action; any other pair is ignored.
                if (activity.isResumed && intentAction == "BO_STATUS_UPDATE") {
                    val obj = LiveDataFactory.create<FCMMessage>()
                    intent?.let {
                        // The extra type is fixed to FCMMessage, so none of the String, Int,
                        // Double or Boolean branches can match and the else branch always decides
                        // the value.
                        val type: KClass<*> = FCMMessage::class
                        val extra: Any? = when (type) {
                            String::class -> it.getStringExtra("OBJECT")
                            Int::class -> it.getIntExtra("OBJECT", 0)
                            Double::class -> it.getDoubleExtra("OBJECT", 0.0)
                            Boolean::class -> it.getBooleanExtra("OBJECT", false)
                            else -> {
                                @Suppress("DEPRECATION")
                                if (Parcelable::class.java.isAssignableFrom(FCMMessage::class.java)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        IntentApi33.getObjectParcelable(it)
                                    } else {
                                        it.getParcelableExtra<Parcelable>("OBJECT") as? FCMMessage
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                        (extra as? FCMMessage)?.let { message -> obj.value = message }
                    }
                    // When no FCMMessage was read, obj is not written here, so the status, title
                    // and message below come from obj's initial value.
                    val obj2 = obj.value
                    val status = obj2?.getType()
                    // Approved deposits and withdrawals get the green color, rejected ones the
                    // error color, and any other or null type the primary text color; for example
                    // "withdrawal_rejected" yields R.color.color_error_field_text_color.
                    val color = when (status) {
                        "deposit_approved" -> R.color.color_green_03
                        "deposit_rejected" -> R.color.color_error_field_text_color
                        "withdrawal_approved" -> R.color.color_green_03
                        "withdrawal_rejected" -> R.color.color_error_field_text_color
                        else -> R.color.color_text_primary
                    }
                    val messageDialogFragment = MessageDialogFragment()
                    val bundle = Bundle()
                    // Title and message may be null here when no message was read; they are still
                    // put into the bundle.
                    bundle.putString("STRING", obj.value?.getTitle())
                    bundle.putString("STRING2", obj.value?.getMessage())
                    bundle.putInt("INT", color)
                    messageDialogFragment.arguments = bundle
                    DialogUtils.show(messageDialogFragment, activity.supportFragmentManager)
                }
            }
            3 -> (target as BetOneConfirmationActivity).finish()
            4 -> {
                val holder = target as BetThreeViewHolder
                val shouldShow = t as Boolean
                // The boolean is turned into a view visibility value by DialogUtils.toVisibility.
                holder.contentLayout.visibility = DialogUtils.toVisibility(shouldShow)
            }
            // Reloads with false on every value; the value itself is not used.
            5 -> (target as BetTwoViewModel).reload(false)
            6 -> {
                // Selects the blog category whose key matches the received one.
                val blogViewModel = target as BlogViewModel
                @Suppress("UNCHECKED_CAST")
                val pair = t as Pair<String, Intent?>
                // Only the BLOG_CATEGORY_ID action is handled; other actions, a null intent or a
                // missing STRING extra change nothing.
                when (pair.first) {
                    "BLOG_CATEGORY_ID" -> {
                        pair.second?.let {
                            val intent = it
                            intent.getStringExtra("STRING")?.let { targetId ->
                                val index = blogViewModel.allBlogCover.value
                                    ?.getCategories()
                                    ?.indexOfFirst { it?.getKey() == targetId } ?: return@let
                                // The early return fires only when the cover or its categories are
                                // null; a key with no match still stores indexOfFirst's -1. For
                                // example, keys [news, tips] with received "tips" store 1.
                                blogViewModel.selectedCategoryIndex.value = index
                            }
                        }
                    }
                }
            }
            7 -> {
                // Shows the bonus commission dialog.
                val fragment = target as BonusFragment
                val bonusCommission = t as BonusCommission
                val bonusCommissionFragment = BonusCommissionDialog()
                val bundle = Bundle()
                // The commission goes in as a Parcelable under OBJECT, and the dialog is shown on
                // the fragment's child fragment manager.
                bundle.putParcelable("OBJECT", bonusCommission)
                bonusCommissionFragment.arguments = bundle
                DialogUtils.show(bonusCommissionFragment, fragment.childFragmentManager)
            }
            8 -> {
                // Opens MainActivity.
                val activity = target as ChangePasswordActivity
                // Starts MainActivity without extra flags, and ChangePasswordActivity is not
                // finished here.
                val mainIntent = Intent(activity.getActivityContext(), MainActivity::class.java)
                activity.startActivity(mainIntent)
            }
            // The same string is passed as both arguments of copyText.
            9 -> (target as ContactUsActivity).copyText(t as String, t)
            11 -> {
                val dailyCheckInViewModel = target as DailyCheckInViewModel
                // tncUrl is null when dailyCheckInCover is null; the web view event is still sent,
                // with a null URL.
                val tncUrl = dailyCheckInViewModel.dailyCheckInCover?.getTncUrl()
                dailyCheckInViewModel.openWebViewEvent.value =
                    BaseWebViewModel(R.string.term_and_condition, null, tncUrl)
            }
            12 -> {
                val liveChatViewModel = target as LiveChatViewModel
                // The app-wide NAVIGATE_LIVECHAT event is sent before the view model's own
                // navigation event.
                EventManager.sendEvent("NAVIGATE_LIVECHAT", null)
                liveChatViewModel.navigateLiveChatEvent.emit(Unit)
            }
            13 -> (target as TextInputViewModel).inputText.value = t as String
            14 -> {
                // Shows the event product dialog.
                val fragment = target as EventFragment
                val eventProduct = t as EventProduct
                val eventProductFragment = EventProductFragment()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", eventProduct)
                eventProductFragment.arguments = bundle
                DialogUtils.show(eventProductFragment, fragment.childFragmentManager)
            }
            15 -> {
                // Switches to the login state and refreshes.
                val vm = target as HomeNavViewModel
                // The guard skips a second refresh when the login state is already LOGIN.
                if (vm.loginType.value != LoginType.LOGIN) {
                    vm.loginType.value = LoginType.LOGIN
                    vm.refresh()
                }
            }
            16 -> {
                // Passes the new list to the adapter.
                val fragment = target as MemberReportFragment
                // The list is cast to List<ReferralUser?> without checking its elements; when no
                // adapter is set yet, the list is dropped.
                val itemList = t as ArrayList<*>
                val listAdapter = fragment.adapterEvent.value
                listAdapter?.updateList(itemList as List<ReferralUser?>)
            }
            17 -> {
                // Both inputs must be filled before submitting.
                val vm = target as InputViewModel
                // The flag starts true and is cleared by either empty input. Both checks always
                // run, so an empty first and an empty second input each emit their own error
                // event, and only with both inputs non-empty do loading and fetchData start.
                var isError = true
                if (vm.firstInput.value.isNullOrEmpty()) {
                    isError = false
                    vm.firstInputErrorEvent.emit(Unit)
                }
                if (vm.secondInput.value.isNullOrEmpty()) {
                    isError = false
                    vm.secondInputErrorEvent.emit(Unit)
                }
                if (isError) {
                    vm.isLoading.value = true
                    vm.fetchData()
                }
            }
            18 -> {
                // Selects the referral user at the given position.
                val downlineViewModel = target as DownlineViewModel
                val position = t as Int
                // position must be a valid index of the list; a null list or a null entry at that
                // index leaves selectedUser unchanged.
                downlineViewModel.referralUsers.value?.let { list ->
                    list[position]?.let {
                        downlineViewModel.selectedUser.value = it
                    }
                }
            }
            19 -> {
                // Updates the re-bet visibility and redraws the options menu.
                val activity = target as OrderDetailActivity
                // The value is set before invalidateOptionsMenu, so the menu is recreated after
                // the new value is stored.
                activity.isReBetVisible.value = t as Boolean
                activity.invalidateOptionsMenu()
            }
            20 -> {
                // Stores the bet text and emits it for copying.
                val vm = target as OrderDetailViewModel
                // The bet text is saved under COPY_BET_TWO_INPUT and then emitted as copy text;
                // when betText is null, neither step runs.
                vm.betText.value?.let { vm.currencyProvider.storage.save(it, "COPY_BET_TWO_INPUT") }
                vm.betText.value?.let { vm.copyTextEvent.emit(it) }
            }
            21 -> (target as RefreshViewModel).reload()
            22 -> {
                // Emits the selected referral user's id.
                val vm = target as ReferralDetailViewModel
                // userId changes only when both the referral user and its id are non-null.
                vm.referralUser.value?.getUserId()?.let {
                    vm.userId.value = it
                }
            }
            23 -> (target as OtpViewModel).inputEditText.setOtpPrefixLabel(t as String)
            24 -> {
                // Opens BlogActivity.
                val fragment = target as BlogFragment
                val blogIntent = Intent(fragment.requireContext(), BlogActivity::class.java)
                fragment.startActivity(blogIntent)
            }
            25 -> (target as SpinnerProviderPickerActivity).finish()
            26 -> {
                // Clears the form inputs.
                val holder = target as FormBindingHolder
                holder.binding.firstEditText.setText("")
                holder.binding.secondEditText.setText("")
            }
            // Like kind 0, stores a String made from the CharSequence.
            27 -> (target as TurnoverBonusCommissionViewModel).inputText.value = (t as CharSequence).toString()
            else -> (target as ReferralListViewModel).selectedUser.value = t as ReferralUser
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The incoming task is ignored; target must be a Callable whose call returns a Task, or
        // the cast throws, and that Task is returned as the continuation's result.
        return (target as Callable<*>).call() as Task<*>
    }
}
