/*
 * Runs one of many small UI and view-model actions when a value arrives, choosing the action by
 * the integer tag given at construction and applying it to the target object. accept is a single
 * switch in which each branch casts target, and usually value, to the types it expects, so a
 * mismatched tag, target or value fails with a ClassCastException at call time. Most branches push
 * a new value into a holder on the target through emit, start an activity or trigger a refresh.
 * createComponent is a separate path that treats target as an ExecutorKey and assembles an
 * ApiComponent from a Request container.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable

import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerOutputModel
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.rebate.ui.activity.AddCommissionPlanActivity
import com.evneren.eightpm4d.module.rebate.ui.activity.AddNewMemberActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.JsonGetVersion

import java.util.Calendar
import java.util.concurrent.Executor

import kotlin.reflect.KClass

/**
 * Routes a received value to the action selected by [tag], applied to [target].
 */
class DispatchingConsumer(val target: Any, val tag: Int) : ResultConsumer2, ErrorHandler {
    /**
     * Tags 0 to 28, except 12, each have their own branch. Tag 12 and any other value fall to the
     * else branch, which expects a MoreViewModel target.
     */
    override fun accept(value: Any?) {
        when (tag) {
            0 -> (target as ConfirmDialogFragment).dismissAllowingStateLoss()
            1 -> (target as AddCommissionPlanActivity).finish()
            2 -> {
                val activity = target as AddNewMemberActivity
                val model = value as SpinnerModel
                // The chosen spinner model travels to the picker under the OBJECT extra.
                val intent = Intent(activity.activityContext(), SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", model)
                activity.startActivity(intent)
            }
            3 -> {
                val viewModel = target as AffiliateViewModel
                // The value is a pair of result key and optional result intent. Only
                // SPINNER_SELECTION is handled here, and other keys do nothing.
                val pair = value as Pair<*, *>
                val key = pair.first as String?
                val data = pair.second as Intent?
                if (key == "SPINNER_SELECTION") {
                    // Reads the picked spinner item back from the result intent
                    val model: SpinnerOutputModel? = if (data != null) {
                        // The chain picks the Intent getter that fits SpinnerOutputModel. For a
                        // Parcelable class it reads the OBJECT extra through IntentApi33 on API 33
                        // and later, and through the older untyped getter with a safe cast below
                        // that. A missing intent, a missing extra or an extra of another type ends
                        // as null.
                        val modelClass: KClass<*> = SpinnerOutputModel::class
                        val extra: Any? = if (modelClass == String::class) {
                            data.getStringExtra("OBJECT")
                        } else if (modelClass == Int::class) {
                            data.getIntExtra("OBJECT", 0)
                        } else if (modelClass == Double::class) {
                            data.getDoubleExtra("OBJECT", 0.0)
                        } else if (modelClass == Boolean::class) {
                            data.getBooleanExtra("OBJECT", false)
                        } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                IntentApi33.getObjectParcelable(data)
                            } else {
                                data.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                            }
                        } else {
                            null
                        }
                        extra as? SpinnerOutputModel
                    } else {
                        null
                    }
                    // Only affiliate-group selections are applied, with model.position used as the
                    // index into the held group list. Nothing is emitted if the list or the entry
                    // at that position is null.
                    if (model != null && model.type == SpinnerType.AFFILIATE_GROUP) {
                        val list = viewModel.affiliateGroups.current()
                        if (list != null) {
                            val group = list[model.position]
                            if (group != null) {
                                viewModel.selectedAffiliateGroup.emit(group)
                            }
                        }
                    }
                }
            }
            // The value must be a Float progress amount.
            4 -> (target as ProgressHolder).progressBar.setProgress(value as Float)
            5 -> {
                val activity = target as BetOneActivity
                val supportFragmentManager = activity.supportFragmentManager
                // Shows the insufficient-balance dialog with a deposit button, with
                // DepositRedirectCallback built around the activity as its callback.
                DialogUtils.showCommonDialog(
                    supportFragmentManager,
                    CommonDialogModel(
                        activity.getString(R.string.insufficient_balance),
                        activity.getString(R.string.balance_insufficient_description),
                        activity.getString(R.string.deposit),
                        "",
                        R.drawable.ic_insufficent_balance_gradient_24dp,
                        true,
                    ),
                    DepositRedirectCallback(activity),
                )
            }
            6 -> {
                val viewModel = target as BetOneViewModel
                // The value is the index of the round to remove.
                val index = value as Int
                val roundsSubject = viewModel.rounds
                val rounds = roundsSubject.current()
                if (rounds != null) {
                    // The held list is changed in place, so the removal is visible to anyone
                    // holding the same list even before it is emitted again.
                    rounds.removeAt(index)
                    val intent = Intent()
                    intent.putExtra("INT", index)
                    // Other screens learn which index was removed through the shared event stream,
                    // in the INT extra, before the empty check runs.
                    EventManager.events.emit(Pair("BET_ONE_REMOVE_NUMBER", intent))
                    // Removing the last round emits allRoundsRemoved instead of emitting an empty
                    // list, and it skips refresh.
                    if (rounds.isEmpty()) {
                        viewModel.allRoundsRemoved.emit(Unit)
                    } else {
                        roundsSubject.emit(rounds)
                        viewModel.refresh()
                    }
                }
            }
            7 -> (target as ResetViewModel).refresh()
            8 -> {
                val list = value as ArrayList<*>
                // Nothing happens if no adapter is held yet.
                val adapter = (target as BonusFragment).adapter.current()
                adapter?.setData(list)
            }
            9 -> (target as AffiliateGroupViewModel).input.setEditTextValue(value as String)
            10 -> {
                val viewModel = target as FontSizeViewModel
                val fontSize = viewModel.fontSize
                val displaySize = viewModel.displaySize
                val current = fontSize.current()
                if (current != null) {
                    val model = displaySize.current()
                    // A missing display-size model counts as a maximum of 0, so a non-negative
                    // size is not increased. With current 14, max 20 and step 2, the branch emits
                    // 16.
                    if (current < (model?.maxSize ?: 0.0f)) {
                        val stepModel = displaySize.current()
                        viewModel.adjustedSize.emit(current + (stepModel?.stepSize ?: 0.0f))
                    }
                }
            }
            11 -> {
                val activity = target as CustomSplashScreenActivity
                // The version check runs only when the response carries data.
                val data = (value as JsonGetVersion).data
                if (data != null) {
                    activity.checkAppVersion(data)
                }
            }
            // The file picker is limited by MIME type to images and PDF documents.
            13 -> (target as DepositActivity).filePickerLauncher.launch(arrayOf("image/*", "application/pdf"))
            14 -> {
                // The value is a list of toggleable items, appended to the held adapter if there
                // is one.
                val list = value as ArrayList<ToggleableItem?>
                val adapter = (target as SettingsViewModel).adapter.current()
                adapter?.appendItems(list)
            }
            15 -> {
                val viewModel = target as RemarkViewModel
                val historyType = viewModel.historyType
                val endDate = viewModel.endDate
                val startDate = viewModel.startDate
                // A null or any other history type gets a 30-day range ending today. The order and
                // hit types get today as both the start and the end date.
                if (historyType.current() != "order" && historyType.current() != "hit") {
                    val today = DateUtils.format(Calendar.getInstance().time, "yyyy-MM-dd")
                    val calendar = Calendar.getInstance()
                    // Steps the calendar back 30 days from now, crossing month and year boundaries
                    // as Calendar does.
                    calendar.add(Calendar.DAY_OF_YEAR, -30)
                    startDate.emit(DateUtils.format(calendar.time, "yyyy-MM-dd"))
                    endDate.emit(today)
                } else {
                    // This branch formats the current time given in seconds rather than as a Date.
                    val seconds = System.currentTimeMillis() / 1000L
                    startDate.emit(DateUtils.format(seconds, "yyyy-MM-dd"))
                    endDate.emit(DateUtils.format(seconds, "yyyy-MM-dd"))
                }
                // Refresh runs after both dates are emitted, so it sees the new range.
                viewModel.refresh()
            }
            16 -> (target as SettingToggleViewModel).enabledState.emit(value as Boolean)
            17 -> {
                val viewModel = target as BankListViewModel
                // The loading state is set before the request is issued, so the UI shows progress
                // while the request runs.
                viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                val baseUrl = BaseViewModel.authToken()
                // ServiceFactory builds the bank-list call with the value from
                // BaseViewModel.authToken(), and the same value is passed to request. Success and
                // error are routed back to the view model through ResponseConsumer and
                // ErrorDispatcher, both with selector 5.
                viewModel.request(
                    ServiceFactory.create(BankApi::class.java, baseUrl, 60L).getBankList(),
                    ResponseConsumer(viewModel, 5),
                    ErrorDispatcher(viewModel, 5),
                    false,
                    baseUrl,
                )
            }
            18 -> {
                val fragment = target as LoginFragment
                val url = value as String
                // The value is a URL string, opened in whatever app handles ACTION_VIEW for it.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            19 -> {
                val viewModel = target as LoginViewModel
                val cover = viewModel.sessionRepository.getCmsData()
                // Uses the first contact entry with the matching key. Missing CMS data, no such
                // entry or a null value means no link is emitted.
                val contact = cover?.contactUs?.firstOrNull { it?.key == "whatsapp_bot" }
                val link = contact?.value
                if (link != null) {
                    viewModel.whatsappLink.emit(link)
                }
            }
            20 -> {
                val binding = target as MainViewModel
                val loading = value as Boolean
                // Content and the two loading views are kept opposite, so content is visible only
                // when not loading.
                DialogUtils.setVisible(binding.contentLayout, !loading, false)
                DialogUtils.setVisible(binding.loadingLayout, loading, false)
                DialogUtils.setVisible(binding.toolbar.loadingView, loading, false)
            }
            21 -> (target as FormViewModel).submitEvent.emit(Unit)
            22 -> {
                val viewModel = target as AddCommissionPlanViewModel
                // Works like tag 3, but the groups come from the held commission-plan cover. A
                // REFRESH_REFERRAL key refreshes the view model instead.
                val pair = value as Pair<*, *>
                val key = pair.first as String?
                val data = pair.second as Intent?
                if (key == "SPINNER_SELECTION") {
                    // Reads the picked spinner item back from the result intent
                    val model: SpinnerOutputModel? = if (data != null) {
                        val modelClass: KClass<*> = SpinnerOutputModel::class
                        val extra: Any? = if (modelClass == String::class) {
                            data.getStringExtra("OBJECT")
                        } else if (modelClass == Int::class) {
                            data.getIntExtra("OBJECT", 0)
                        } else if (modelClass == Double::class) {
                            data.getDoubleExtra("OBJECT", 0.0)
                        } else if (modelClass == Boolean::class) {
                            data.getBooleanExtra("OBJECT", false)
                        } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                IntentApi33.getObjectParcelable(data)
                            } else {
                                data.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                            }
                        } else {
                            null
                        }
                        extra as? SpinnerOutputModel
                    } else {
                        null
                    }
                    if (model != null && model.type == SpinnerType.AFFILIATE_GROUP) {
                        val cover = viewModel.commPlanCover.current()
                        if (cover != null) {
                            val affiliateGroupDatas = cover.affiliateGroupDatas
                            if (affiliateGroupDatas != null) {
                                val group = affiliateGroupDatas[model.position]
                                if (group != null) {
                                    viewModel.selectedAffiliateGroup.emit(group)
                                }
                            }
                        }
                    }
                } else if (key == "REFRESH_REFERRAL") {
                    viewModel.refresh()
                }
            }
            23 -> (target as OrderDetailViewModel).selectedHistory.emit(value as HistoryData)
            24 -> {
                val activity = target as ProfileActivity
                val intent = Intent(activity.activityContext(), WithdrawActivity::class.java)
                intent.putExtra("OPEN_TYPE", "PROFILE")
                activity.startActivity(intent)
            }
            25 -> {
                val viewModel = target as BankDetailsViewModel
                val user = viewModel.profile.current()
                // The edit event fires only once a profile is loaded.
                if (user != null) {
                    viewModel.editProfileEvent.emit(user)
                }
            }
            26 -> {
                val viewModel = target as OtpFragmentViewModel
                val valid = value as Boolean
                // The value is the field's validity flag, passed with the full-name-required
                // message into fullNameValidation.
                ValidationHelper.validateRequired(R.string.full_name_is_required, valid, null, 2, viewModel.fullNameValidation)
            }
            27 -> (target as TransparentSheetFragment).dismissAllowingStateLoss()
            // The value must be a Currency, and its flag is set as the region image URI.
            28 -> (target as CurrencyViewHolder).binding.regionImageView.setImageURI((value as Currency).flag)
            else -> (target as MoreViewModel).refresh()
        }
    }

    /**
     * Valid only when target is an ExecutorKey. Each dependency is pulled from the container: the
     * Context, the persistence key from AppConfig, a provider for the AppEventsKey binding, a
     * deferred logger and the Executor registered under the target key. The last cast fails if
     * that binding is not an Executor.
     */
    override fun createComponent(container: Request): Any {
        val executorKey = target as ExecutorKey
        return ApiComponent(
            container.get(Context::class.java),
            container.get(AppConfig::class.java).persistenceKey(),
            container.getProviderOf(ExecutorKey.of(AppEventsKey::class.java)),
            container.getDeferredOf(LoggerKey::class.java),
            container.getQualified(executorKey) as Executor,
        )
    }
}
