/*
 * Routes one callback to one of many screen or view-model behaviours, chosen by an integer kind
 * fixed at construction. accept casts the stored target to the class its kind expects and runs
 * that branch. Depending on the branch, it pushes values into the target's observable fields with
 * emit, starts activities, shows dialogs or sends network requests. Requests hand their outcome to
 * further numbered callback objects bound to the same target. What value must hold depends on the
 * kind, and many branches ignore it; registerRolloutsSubscriber ignores kind altogether.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.util.Log

import androidx.fragment.app.Fragment

import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.GenderData
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerModelListData
import com.evneren.eightpm4d.base.SpinnerOutputModel
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.data.AppsFlyerData
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.body.AddDepositParams
import com.evneren.eightpm4d.server.body.CheckInAttendanceParam
import com.evneren.eightpm4d.server.response.BetCover
import com.evneren.eightpm4d.server.response.JsonGetVersion

import java.util.ArrayList
import java.util.HashMap

class ActionConsumer : AnalyticsRegistryListener, Callbacks.Listener {
    /**
     * Selects the branch in accept; any number without its own case, including negatives, falls to
     * the final else branch.
     */
    val kind: Int
    /**
     * Held untyped and cast inside each branch, so a target whose class does not fit its kind
     * fails with ClassCastException only when accept runs, not at construction.
     */
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The target must be a RolloutsSubscriber and the provider must yield a RolloutsRegistry,
     * otherwise one of the casts throws before anything is registered.
     */
    override fun registerRolloutsSubscriber(provider: DeferredProvider) {
        val subscriber = target as RolloutsSubscriber
        (provider.get() as RolloutsRegistry).register(subscriber)
        // The debug line is written only when the tag's log level allows DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun accept(value: Any?) {
        when(kind) {
            // value must be a non-null CharSequence; it is converted to a String before emit.
            0 -> (target as BankViewModel).inputText.emit((value as CharSequence).toString())
            1 -> (target as ReportViewModel).reload()
            2 -> {
                target as AffiliateViewModel
                // value must be a non-null Boolean; it goes to the required-field check together
                // with the name string resource and the target's nameValidation holder.
                ValidationHelper.validateRequired(R.string.name_is_required, value as Boolean, null, 2, target.nameValidation)
            }
            3 -> {
                target as BaseActivity
                // A null resource id is allowed and skips the task; otherwise the task is posted
                // through runOnUiThread on the activity.
                val resId = value as Int?
                if (resId != null) {
                    target.runOnUiThread(UiTask(target, resId))
                }
            }
            4 -> {
                target as BetOneActivity
                val data = value as SpinnerModel

                // The picker receives the model under the extra key OBJECT, the same key that the
                // kind 14 branch reads the picked result back from.
                target.startActivity(Intent(target.activityContext(), SpinnerPickerActivity::class.java).apply {
                    putExtra("OBJECT", data)
                })
            }
            5 -> {
                (target as BetOneConfirmationActivity)
                val data = value as BetCover

                // Opens the order detail with the bet data, then finishes the confirmation screen
                // so it is removed from the back stack.
                Intent(target.activityContext(), OrderDetailActivity::class.java).apply {
                    putExtra("OBJECT", data)
                    target.startActivity(this)
                    target.finish()
                }
            }
            6 -> {
                (target as BetOneViewModel)
                // Builds one SpinnerModelListData per date and then emits a picker model tagged
                // BET_ONE_DATE with that list; three dates give a three-entry list, and missing
                // master data gives an empty one.
                ArrayList<SpinnerModelListData>().apply bet@{
                    (target.masterData.current()?.dateList ?: arrayListOf()).forEach {
                        this@bet.add(SpinnerModelListData(it))
                    };  target.spinnerPicker.emit(
                        SpinnerModel(
                            R.string.date,
                            BankType.BET_ONE_DATE,
                            this
                        )
                    )
                }
            }
            7 -> {
                (target as BetThreeViewHolder)
                val it = value as Boolean

                // value shows or hides the header and the four body layouts together; the header
                // call passes false as the last argument and the body layout calls pass true.
                DialogUtils.setVisible(target.headerLayout, it, false)
                target.bindingHolder.binding.let { binding ->
                    DialogUtils.setVisible(binding.numberLayout, it, true)
                    DialogUtils.setVisible(binding.bigLayout, it, true)
                    DialogUtils.setVisible(binding.smallLayout, it, true)
                    DialogUtils.setVisible(binding.amountLayout, it, true)
                }

            }
            // value is ignored; this branch only emits false to collapse.
            8 -> (target as BetTwoViewModel).isExpanded.emit(false)
            9 -> {
                target as ToggleViewModel
                // Selects the first tab and clears the other two before update runs, so update
                // sees exactly one selected flag.
                val state = target.controller.tabState
                state.firstTabSelected.emit(true)
                state.secondTabSelected.emit(false)
                state.thirdTabSelected.emit(false)
                state.update()
            }
            10 -> {
                target as SelectionViewModel
                // value must be a non-null Int; the position is set first and loadData(true) runs
                // after it.
                target.setPosition(value as Int)
                target.loadData(true)
            }
            11 -> (target as AccountViewModel).fetchData()
            12 -> {
                target as LoadingBinding
                // Clears both search fields; value is ignored.
                target.binding.keywordEditText.setText("")
                target.binding.dateEditText.setText("")
            }
            // Emitting an empty string resets the message.
            13 -> (target as FormValidationViewModel).message.emit("")
            14 -> {
                target as AffiliateGroupViewModel
                // value must be a Pair of request key and result intent; any key other than
                // SPINNER_SELECTION is ignored.
                val (requestKey, intent) = value as Pair<String?, Intent?>

                if (requestKey == "SPINNER_SELECTION") {
                    // Reads the picked SpinnerOutputModel from the result intent
                    val result = if (intent != null) {
                        // type is fixed to SpinnerOutputModel, so the String, Int, Double and
                        // Boolean tests all fail and the Parcelable test decides; if
                        // SpinnerOutputModel were not Parcelable the extra would be null.
                        val type = SpinnerOutputModel::class
                        val extra: Any? = if (type.equals(String::class)) {
                            intent.getStringExtra("OBJECT")
                        } else if (type.equals(Int::class)) {
                            intent.getIntExtra("OBJECT", 0)
                        } else if (type.equals(Double::class)) {
                            intent.getDoubleExtra("OBJECT", 0.0)
                        } else if (type.equals(Boolean::class)) {
                            intent.getBooleanExtra("OBJECT", false)
                        } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                            // From API 33 the extra is read through the typed getter. Older releases use the
                            // untyped getParcelableExtra and a safe cast, so a wrong type yields
                            // null.
                            if (Build.VERSION.SDK_INT >= 33) {
                                IntentApi33.getObjectParcelable(intent)
                            } else {
                                intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                            }
                        } else {
                            null
                        }
                        // An extra of any other type becomes null here, just as a null intent
                        // does.
                        extra as? SpinnerOutputModel
                    } else {
                        null
                    }
                    result?.also { output ->
                        output.type?.let { type ->
                            when (type) {
                                BankType.AFFILIATE_GROUP -> {
                                    // This return leaves accept entirely when no group list has
                                    // been loaded yet.
                                    val listData = target.affiliateGroup.current() ?: return
                                    // output.position indexes the groups list and must be within
                                    // its range; a null groups list or null entry skips the emit.
                                    listData.groups?.get(output.position)?.let { target.selectedGroup.emit(it) }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            15 -> {
                target as LanguageViewModel
                // value is an index into languageList and must be within range; a missing list or
                // null id falls back to en, and the id is saved under LANGUAGE before
                // languageChanged fires.
                target.sessionManager.preferences.save(target.languageList.current()?.get(value as Int)?.id
                        ?: "en", "LANGUAGE")

                target.languageChanged.emit(Unit)
            }

            16 -> {
                target as ContactUsActivity
                val  whatsappNumber = value as String

                try {
                    val number = whatsappNumber.replace(" ", "").replace("+", "")
                    val sendIntent = Intent("android.intent.action.MAIN")

                    // Opens the WhatsApp conversation with the given number
                    sendIntent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(number) + "@s.whatsapp.net")
                    sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    // The conversation intent is wrapped in a chooser; any exception while
                    // starting it is caught, so the screen is left as it is.
                    target.startActivity(Intent.createChooser(sendIntent, "Compartir en"))
                } catch (e: Exception) {
                    e.message
                }
            }

            17 -> {
                target as DailyCheckInViewModel
                val data = target.dailyCheckInCover?.userAttendanceGifts

                // A pending_deposit status only shows the required-deposit text; every other
                // status, including a null cover or null gifts, sends the check-in request.
                when (data?.status) {
                    "pending_deposit" -> {
                        // The text is the selected currency code, a space and the deposit; a null
                        // deposit leaves the currency followed by a trailing space.
                        val name = "${target.sessionManager.selectedCurrency()?.currency} ${data?.deposit?.toString() ?: ""}"
                        target.depositDescription.emit(target.context.getString(R.string.daily_check_in_deposit_description, name))
                    }
                    else -> {
                        // Loading is shown before the request; the same token is passed to
                        // ApiClient.create and to request, and ResultListener 0 and ErrorCallback
                        // 1 receive the outcome.
                        target.loadState.emit(LoadState.DISPLAY_LOADING)
                        val uniqueId = BaseViewModel.authToken()

                        target.request(
                            ApiClient.create(DownlineApi::class.java, uniqueId, 60L).checkInAttendance(
                                CheckInAttendanceParam(target.dailyCheckInCover?.userAttendanceGifts?.id?.toString())
                            ), ResultListener(target, 0),
                            ErrorCallback(target, 1), true, uniqueId
                        )
                    }
                }
            }
            18 -> {
                target as LiveChatViewModel
                // The amount input is rebound before validation, and validation checks only
                // amountValidation.
                target.bindInput(target.amount.map(AmountTransformer.INSTANCE), EventConsumer(target, 15))

                if (ValidationHelper.allValid(listOf(target.amountValidation))) {
                    // A null isBankTransfer counts as false, so the gateway path below is taken.
                    if (target.isBankTransfer.current()?.let { it } == true) {
                        target.loadState.emit(LoadState.DISPLAY_LOADING)

                        val m = AddDepositParams(0)
                        m.setBankId(target.selectedBank.current()?.id)
                        m.setAmount(target.amount.current())
                        m.setReferenceCode(target.referenceCode.current())
                        // The signature covers the selected bank id, or an empty string when no
                        // bank is selected.
                        m.setSignature(target.signer.sign(target.selectedBank.current()?.id ?: ""))


                        // The deposit event is tracked before the request is sent, with its fields
                        // read back from m.
                        target.appsFlyerTracker.track(AppsFlyerData("deposit", HashMap<String, String>().apply {
                            put("8pm4d_currency", target.appsFlyerTracker.sessionManager.selectedCurrency()?.currency.toString())
                            put("8pm4d_username", target.appsFlyerTracker.sessionManager.currentUser()?.username.toString())
                            put("8pm4d_bank_id", m.getBankId().toString())
                            put("8pm4d_payment_gateway_code", m.getGatewayCode().toString())
                            put("8pm4d_amount", m.getAmount().toString())
                        }))

                        val uniqueId = BaseViewModel.authToken()
                        // DepositCallback is built with m as well as the target; failures go to
                        // ErrorCallback 3.
                        target.request(ApiClient.create(DepositApi::class.java, uniqueId, 60L).addBankDeposit(m), DepositCallback(target, m, 1),
                            ErrorCallback(target, 3), false, uniqueId)
                    } else {
                        target.loadState.emit(LoadState.DISPLAY_LOADING)

                        val m = AddDepositParams(0)
                        // Gateway deposits set the gateway code and amount but no bank id or
                        // reference code; the signature covers the gateway code and stays null
                        // when no gateway is selected.
                        m.setGatewayCode(target.selectedGateway.current()?.gatewayCode)
                        m.setAmount(target.amount.current())
                        m.setSignature(target.selectedGateway.current()?.gatewayCode?.let {
                            target.signer.sign(it)
                        })

                        m.setSignature(target.selectedGateway.current()?.gatewayCode?.let {
                            target.signer.sign(it)
                        })


                        val uniqueId = BaseViewModel.authToken()
                        // Success goes to ResultListener 1 and failure to ErrorCallback 2.
                        target.request(ApiClient.create(DepositApi::class.java, uniqueId, 60L).addGatewayDeposit(m), ResultListener(target, 1),
                            ErrorCallback(target, 2), false, uniqueId)
                    }
                }

            }

            19 -> {
                target as TextInputViewModel

                val genderData: ArrayList<GenderData> = ArrayList()

                // Order matters: index 0 is male and index 1 is female, and the gender selection
                // below relies on these positions.
                genderData.add(GenderData("m", R.string.male))

                genderData.add(GenderData("f", R.string.female))

                target.genderList.emit(genderData)

                target.user.current()?.dob?.let { target.dobValue.emit(it) }

                // A missing or unknown gender selects the first entry, the same as "m".
                when (target.user.current()?.gender) {
                    "m" -> {
                        target.genderList.current()?.get(0)?.let { target.selectedGender.emit(it) }
                    }

                    "f" -> {
                        target.genderList.current()?.get(1)?.let { target.selectedGender.emit(it) }
                    }

                    else -> {
                        target.genderList.current()?.get(0)?.let { target.selectedGender.emit(it) }
                    }
                }

                // With no user currency, the first currency in master data is chosen; otherwise
                // each entry equal to the user's currency is emitted, so the last match wins if
                // duplicates exist.
                if (target.user.current()?.currency.isNullOrEmpty()) {
                    target.sessionManager.masterData()?.currencyList?.firstOrNull()?.let { target.selectedCurrency.emit(it) }
                } else {
                    target.sessionManager.masterData()?.currencyList?.let { list ->
                        list.forEach {
                            if (target.user.current()?.currency.equals(it?.currency) && it != null)
                                target.selectedCurrency.emit(it)
                        }
                    }
                }
            }
            20 -> {
                val fragment: Fragment = target as EventFragment
                // value is ignored; the dialog is shown through the fragment's child fragment
                // manager.
                DialogUtils.showDialog(EventDialogFragment(), fragment.childFragmentManager)
            }
            21 -> {
                target as ClickViewModel
                val type = target.loginTypeLiveData
                // Switches to JOIN_NOW and refreshes only when it is not already selected, so
                // repeated calls do nothing.
                if (type.current() != LoginType.JOIN_NOW) {
                    type.emit(LoginType.JOIN_NOW)
                    target.refresh()
                }
            }
            22 -> {
                target as FormViewModel
                // The filter and both date bounds are reset and refreshing is set before fetchData
                // runs.
                target.resetFilter.emit(Unit)
                target.startDate.emit("")
                target.endDate.emit("")
                target.isRefreshing.emit(true)
                target.fetchData()
            }
            23 -> {
                target as DownlineViewModel
                // Refreshing is set before fetchData so the indicator shows during the fetch.
                target.isRefreshing.emit(true); target.fetchData()
            }
            24 -> (target as RefreshViewModel).fetchData()
            25 -> {
                target as ReferralDetailViewModel
                val user = target.referralUser.current()
                // Nothing is emitted when the referral user or its id is null.
                user?.userId?.let { target.userId.emit(it) }
            }

            27 -> {
                target as BlogFragment
                val json = value as JsonGetVersion
                val result = json.data
                if (result != null) {
                    // A null version is compared as an empty string, and only a result above zero
                    // counts as higher.
                    fun isVersionHigher(version: String?): Boolean {
                        return VersionChecker.compare(version ?: "") > 0
                    }

                    // The dialog appears only when latestVer is higher; BOOLEAN carries whether
                    // forceUpdateVer is higher too, and the whole data object goes under OBJECT.
                    if (isVersionHigher(result.latestVer)) {
                        val f = AppUpdateDialog()
                        // Determine if we need FORCE update
                        f.setArguments(Bundle().apply {
                            putBoolean("BOOLEAN", isVersionHigher(result.forceUpdateVer))
                            putParcelable("OBJECT", result)
                        })
                        DialogUtils.showDialog(f, target.childFragmentManager)
                    } else {
                        // Otherwise APP_UP_TO_DATE is sent; a null data field leads to neither
                        // outcome.
                        target.eventHandler.value.sendEvent("APP_UP_TO_DATE", null)
                    }
                }
            }
            28 -> {
                target as ItemListViewModel
                // value must be an ArrayList of Item; nothing happens while no adapter is set.
                val newList = value as ArrayList<Item>
                val adapter = target.adapter.current()
                adapter?.submitList(newList)

            }
            else -> (target as TurnoverBonusCommissionViewModel).fetchBonusCommissions()
        }
    }
}
