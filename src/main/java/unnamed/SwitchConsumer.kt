/*
 * Implements several callback interfaces in one class, where the constructor's kind picks the
 * branch of accept that runs. Each branch casts target, and for some kinds obj, to the type that
 * branch expects. A kind paired with a target of another type fails with ClassCastException at
 * that cast. Any kind value without its own branch falls into the final branch, which treats
 * target as a BlogFragment. The tab, target-lookup and enum-map callbacks ignore kind and read
 * target as a tab list, a plain value or a reflected Type.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel
import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.eightpm4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.turnover.view.activity.TurnoverActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.server.body.ReBuyCancelBetParam
import com.evneren.eightpm4d.server.body.RemoveBankParam
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumMap
import kotlin.Pair
import kotlin.Unit

// Shared callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
class SwitchConsumer(
    val target: Any?,
    val kind: Int
) : ResultConsumer2, ErrorHandler, TargetProvider,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Target must be a list of tab items indexed by tab position, so it needs at least
        // position + 1 entries or the lookup throws IndexOutOfBoundsException.
        val tabItem = (target as ArrayList<TabItem>)[position]
        tab.text = tabItem.title
    }

    /**
     * What obj must be depends on kind: group data, a pair, a list, an index, a currency, a URL
     * string, a boolean, a char sequence or nothing used at all.
     */
    override fun accept(obj: Any?) {
        val fontSizeViewModel: FontSizeViewModel;
        when (kind) {
            0 -> {
                (target as AddNewMemberBinding).affiliateGroupEditText.setEditTextValue((obj as GetAffiliateGroupData).name)
            }

            1 -> {
                (target as AppUpdateViewModel).apply {
                    // The downloading flag, status text and zero progress are set before the task
                    // is built, so observers show the download state even if starting the task
                    // fails.
                    isDownloading.value = true
                    statusText.value = R.string.downloading
                    progress.value = 0f

                    // When coverLiveData holds no value, both link and filename reach the task as
                    // null.
                    val task = FileDownloadTask(
                        coverLiveData.value?.latestApkLink,
                        coverLiveData.value?.filename,
                        config
                    )
                    // The download runs on the IO scheduler and its result, error and progress
                    // callbacks are delivered on the main scheduler.
                    FlowFactory(task)
                        .subscribeOn(Schedulers.IO)
                        .observeOn(MainScheduler.get())
                        .subscribe(
                            DownloadSuccessHandler(this, 0),
                            DownloadErrorHandler(this, 1),
                            DownloadProgressHandler(this, 1)
                        ).also {
                            // The subscription is kept in the lifecycle's disposable set so it can
                            // be cancelled with it; if that set is null the subscription is not
                            // tracked.
                            lifecycleDisposable.value?.disposables?.add(it)
                        }
                }
            }

            2 -> {
                (target as BetThreeActivity).finish()
            }

            3 -> {
                val betTwoViewModel = target as BetTwoViewModel
                // Only a pair whose first element equals "BO_REFRESH" reloads the bets; any other
                // first value is ignored.
                val boRefreshEvent = (obj as Pair<*, *>).first as String?
                if (boRefreshEvent == "BO_REFRESH") {
                    betTwoViewModel.reload(withTimer = false)
                }
            }

            4 -> {
                val activity = target as BetTwoActivity
                activity.startActivity(Intent(activity.activityContext(), HowToBetTwoActivity::class.java))
                // Zero for both animations switches off the transition to the how-to screen.
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(0, 0)
            }

            5 -> {
                val adapter =
                    (target as ListViewModel).adapter.value as ItemAdapter<Any?>?
                obj as ArrayList<*>
                // If the adapter value is null, the list is not submitted anywhere.
                adapter?.submitList(obj)
            }

            6 -> {
                val viewModel: FormValidationViewModel = (target as FormValidationViewModel)
                obj as Int

                // Obj is used as the key into the commissions; a null commissions value or a null
                // entry leaves the current selection unchanged.
                viewModel.commissions.value?.get(obj)
                    ?.let { commission -> viewModel.selectedCommission.value = commission }
            }

            7 -> {
                fontSizeViewModel = (target as FontSizeViewModel)
                val fontSize = fontSizeViewModel.fontSize.value
                if (fontSize != null) {
                    // Example: font size 12, minimum 14 and step 2 set the adjusted size to 14; at
                    // 14 or above nothing changes. With no display size, the minimum falls back to
                    // 0 and the step to 0.
                    if (fontSize < (fontSizeViewModel.displaySize.value?.minSize
                            ?: 0f)
                    ) {
                        fontSizeViewModel.adjustedSize.value =
                            fontSize + (fontSizeViewModel.displaySize.value?.stepSize ?: 0f)
                    }
                }
            }

            10 -> {
                val activity = target as CustomAppNameAndIconActivity
                // The confirm button is shown as destructive, and the answer is handled by a
                // listener of kind 3 bound to this activity.
                DialogUtils.showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(
                        activity.getString(R.string.custom_app_name_and_icon),
                        activity.getString(R.string.app_will_close_once_changes_is_made_please_reopen_app_to_continue_using_out_service),
                        activity.getString(R.string.confirm),
                        activity.getString(R.string.cancel),
                        R.drawable.ic_custom_gradient_24dp,
                        isConfirmDestructive = true
                    ),
                    ConfirmListener(
                        activity,
                        3
                    )
                )
            }

            11 -> {
                (target as CustomSplashScreenActivity).apply {
                    startActivity(
                        Intent(
                            activityContext(),
                            CurrencyActivity::class.java
                        )
                    )
                    // Finishing right after starting the currency screen keeps the splash screen
                    // out of the back stack.
                    finish()
                }

            }

            12 -> {
                val viewModel = target as DailyCheckInViewModel
                viewModel.submitCheckIn()
            }

            13 -> {
                val activity = target as DepositActivity
                // Obj supplies the page URL and title, passed to the web view activity as the
                // "URL" and "TITLE" extras.
                val obj = obj as BaseWebViewModel
                val intent = Intent(
                    activity.activityContext(),
                    BaseWebViewActivity::class.java
                )
                intent.apply {
                    putExtra(
                        "URL",
                        obj.url
                    )
                    putExtra(
                        "TITLE",
                        obj.title
                    )
                }
                activity.startActivity(intent)
            }

            14 -> {
                (target as RemarkViewModel).apply {
                    // The progress indicator is switched on before the fetch starts.
                    progressVisible.value = true
                    fetchData()
                }
            }

            15 -> {
                val fragment = target as EventFragment
                fragment.startActivity(Intent(fragment.fragmentContext(), TurnoverActivity::class.java))
            }

            16 -> {
                val viewModel = target as PartnershipViewModel
                // Assigning Unit only emits an event to observers; the value itself carries
                // nothing.
                viewModel.refreshEvent.value = Unit
            }

            17 -> {
                val binding = target as FragmentLoginBinding
                val obj = obj as Currency
                // The selected currency supplies both the mobile code and the flag shown in the
                // phone field.
                binding.mobileEditText.setMobileCode(obj.mobileCode, obj.flag)
            }

            18 -> {
                val viewModel = target as LoginViewModel
                val obj = obj as SocialRegisterModel
                // Load state is first set to SUCCESS. If no messaging token is stored, it switches
                // to loading and the token is fetched asynchronously. A listener of kind 2, given
                // the view model and the social-register data, receives the fetched token. With a
                // token already present, registration starts at once.
                viewModel.loadState.value = LoadState.SUCCESS
                if (viewModel.fcmToken.value.isNullOrEmpty()) {
                    viewModel.loadState.value = LoadState.DISPLAY_LOADING
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        TokenCompleteListener(
                            2,
                            viewModel,
                            obj
                        )
                    )
                } else {
                    viewModel.register(obj)
                }
            }

            19 -> {
                val activity = target as MainActivity
                // Shows a new dismissable dialog on the activity's fragment manager each time this
                // runs.
                DialogUtils.show(
                    DismissableDialog(),
                    activity.supportFragmentManager
                )
            }

            20 -> {
                (target as ClickViewModel).apply {
                    clickEvent.value = Unit
                }
            }

            21 -> {
                (target as FormViewModel).apply {
                    // Clears the input by setting it to an empty string rather than null.
                    inputText.value = ""
                }
            }

            22 -> {
                val viewModel = target as SelectionViewModel
                obj as Boolean

                val adapter =
                    viewModel.selectionAdapter.value
                if (adapter != null) {
                    // Obj sets the adapter's select-all state; nothing happens when no adapter is
                    // set.
                    adapter.selectAllState = obj
                }
            }

            23 -> {
                val viewModel = target as OrderDetailViewModel

                val customRoundData = viewModel.historyData.value?.customRoundData
                // Custom round data, when present, is posted as an error event and no request is
                // sent; only when it is null or empty does the order check run.
                if (!customRoundData.isNullOrEmpty()) {
                    viewModel.historyData.value?.customRoundData?.let { customRoundData2 ->
                        viewModel.errorEvent.value = customRoundData2
                    }
                } else {
                    viewModel.loadState.value = LoadState.DISPLAY_LOADING
                    // The parameter carries the history record's id, which is null when no history
                    // is loaded.
                    val param = ReBuyCancelBetParam(null)
                    param.apply {
                        id = viewModel.historyData.value?.id
                    }

                    // The same token value both configures the created service and is passed to
                    // the request call.
                    val tag = BaseViewModel.authToken()
                    val service: CheckOrderService =
                        ServiceFactory.create(
                            CheckOrderService::class.java,
                            tag,
                            60L
                        )

                    viewModel.request(
                        service.checkOrder(param),
                        OrderSuccessHandler(viewModel, 3),
                        ErrorCallback(viewModel, 3),
                        withTimer = false,
                        tag
                    )
                }
            }

            24 -> {
                val viewModel = target as BankDetailsViewModel
                // Obj is an index into the profile's saved banks; a null anywhere in the chain
                // (profile, bank list, entry or id) means no request is sent.
                viewModel.profile.value?.userBanks?.get(obj as Int)?.id?.let {
                    viewModel.loadState.value = LoadState.DISPLAY_LOADING
                    val param = RemoveBankParam(null, null)

                    param.apply {
                        // The account number is the bank id as text, and the password field holds
                        // the encrypted form of that same text.
                        accountNo = it.toString()
                        password = viewModel.encryptor.encrypt(it.toString())
                    }

                    val tag = BaseViewModel.authToken()
                    val service: BankApi = ServiceFactory.create(
                        BankApi::class.java,
                        tag,
                        60L
                    )

                    // The success handler is built with kind 6 and the error callback with kind 5,
                    // each bound to this view model.
                    viewModel.request(
                        service.removeBank(param),
                        ResultHandler(
                            viewModel,
                            6
                        ),
                        ErrorCallback(
                            viewModel,
                            5
                        ),
                        withTimer = false,
                        tag
                    )
                }
            }

            26 -> {
                val fragment: Fragment = (target as ExternalLinkFragment)
                // Obj is parsed as a URI and opened with ACTION_VIEW; if no app handles it,
                // startActivity throws ActivityNotFoundException.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(obj as String)))
            }

            27 -> {
                val viewModel = target as OtpFragmentViewModel
                // The resend event is emitted before the loading state is shown.
                viewModel.resendEvent.value = Unit
                viewModel.loadState.value = LoadState.DISPLAY_LOADING
            }

            28 -> {
                (target as CacheViewModel).cacheText.value = (obj as CharSequence).toString()
            }

            else -> {
                (target as BlogFragment).apply {
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // when this runs.
                    requireContext().let {
                        startActivity(
                            Intent(
                                it,
                                CustomAppNameAndIconActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The request is ignored; the same target is returned for any request, including null.
     */
    override fun getTarget(request: Request?): Any? = target

    // The enum key class is the first type argument of the requested map type.
    @Suppress("UNCHECKED_CAST")
    override fun createEnumMap(): Any {
        // Example: if target is the Type for EnumMap<Color, String>, the first type argument is
        // the Color class and an empty EnumMap keyed by Color is returned. A raw class, or a first
        // argument that is itself generic or a wildcard, is not a Class and throws
        // InvalidTypeException.
        val mapType = target as Type?
        return if (mapType is ParameterizedType) {
            val type = mapType.actualTypeArguments[0]
            if (type is Class<*>) EnumMap<Nothing, Any>(type as Class<Nothing>) else throw InvalidTypeException("Invalid EnumMap type: $mapType")
        } else throw InvalidTypeException("Invalid EnumMap type: $mapType")
    }
}
