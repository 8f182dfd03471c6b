/*
 * Routes callbacks from many screens through one class. Each instance holds a target and a kind
 * number. accept first asks takesValue whether the target, or for kind 25 the incoming value,
 * belongs to the acceptValue handler set; otherwise it runs its own when block. Every handler
 * casts the target and value to the types its kind expects, then updates observable fields, starts
 * activities, shows dialogs or triggers reloads. The class also returns a produced value through
 * obtain, builds a component through create, and stores a native crash-reporting component when
 * one becomes available.
 */
package unnamed

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerModelListData
import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.eightpm4d.server.response.Bank
import com.evneren.eightpm4d.server.response.ReferralUser
import java.io.File
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.common.model.Num
import com.evneren.eightpm4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.body.AddCommPlanParam
import com.evneren.eightpm4d.server.body.CustomPlaceBetParam
import com.evneren.eightpm4d.server.response.Article
import com.evneren.eightpm4d.server.response.BetCover
import com.evneren.eightpm4d.server.response.BonusCommission
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.HistoryMasterDataCover
import com.evneren.eightpm4d.server.response.Pool
import com.evneren.eightpm4d.server.response.ReBetCover
import com.evneren.eightpm4d.server.response.SideCommRate
import com.evneren.eightpm4d.util.ValidateModel
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import kotlin.Pair

// Routes a received value to the target object; kind selects the handling branch.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ResultConsumer2, DeferredComponent.AnalyticsRegistryListener, ValueConsumer, ComponentProvider, ValueSources.Source {

    /**
     * Casts the target to CrashlyticsState and stores the provider's component in its
     * availableComponent holder. Logging only happens when the FirebaseCrashlytics tag is loggable
     * at DEBUG, but the component is stored either way.
     */
    override fun onNativeComponentAvailable(provider: DeferredProvider) {
        val state = target as CrashlyticsState
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // provider.get() is cast to NativeComponent; if it returns another type, the cast throws
        // before anything is stored.
        state.availableComponent.set(provider.get() as NativeComponent)
    }

    // Kinds 0-28 each have two bodies: the one whose branch takes this target (kind 25: this value) runs.
    private fun takesValue(it: Any?): Boolean = when (kind) {
        // Kinds 20 and 27, and any kind above 28, have no entry of their own and fall into the
        // else check against AmountViewModel. When that check is false for them, accept's own
        // branch for the kind runs instead.
        0 -> target is ReportViewModel
        1 -> target is TextInputViewModel
        2 -> target is ClosableDialog
        3 -> target is MessageFragment
        4 -> target is NoticeFragment
        5 -> target is CounterFragment
        6 -> target is BetOneBinding
        7 -> target is CustomBetViewModel
        8 -> target is BetTwoBinding
        9 -> target is DailyCheckInDialogFragment
        10 -> target is ChangeDisplayFontSizeBinding
        11 -> target is BlogFragment
        12 -> target is DepositBinding
        13 -> target is BankAccountViewModel
        14 -> target is HistoryActivity
        15 -> target is ClickViewModel
        16 -> target is SummaryViewModel
        17 -> target is OrderDetailActivity
        18 -> target is OrderDetailViewModel
        19 -> target is TransactionViewModel
        21 -> target is InfoFragment
        22 -> target is PolicyViewModel
        23 -> target is SplashScreenActivity
        24 -> target is RefreshViewModel
        // Kind 25 is the only kind decided by the value rather than the target. accept(3) goes to
        // acceptValue and selects commission index 3, while accept(Unit) fails this check and
        // resets the date range in accept's branch 25.
        25 -> it is Int
        26 -> target is ReferralListViewModel
        28 -> target is ActionViewModel
        else -> target is AmountViewModel
    }

    /**
     * Each branch casts it to one expected type, so a value of another type, or a null where the
     * cast is non-null, throws a cast exception instead of being skipped.
     */
    override fun accept(it: Any?) {
        // When takesValue returns true, acceptValue handles the call and none of the branches
        // below run.
        if (takesValue(it)) return acceptValue(it)
        when (kind) {
            0 -> {
                val booleanIsValid = it as Boolean
                val viewModel = target as BankViewModel
                // The boolean is passed as the validity flag for the bank-name rule, with the
                // required-message resource, and nameValidation receives the result.
                ValidationHelper.validateRequired(R.string.bank_name_is_required, booleanIsValid, null, 2, viewModel.nameValidation)
            }
            1 -> {
                val index = it as Int
                val viewModel = target as ReportViewModel
                // The new index is stored before refresh is called, so refresh runs after the
                // selection is in place.
                viewModel.selectedType.value = index
                viewModel.refresh()
            }
            2 -> {
                // Casting to Unit only checks that the event carries no data; the handler does not
                // use it.
                it as Unit
                val handler = target as AffiliateViewModel
                handler.fetchData()
            }
            3 -> {
                val file = it as File
                val fragment = target as UpdateFragment
                // The authority string must match a FileProvider declared for the app, otherwise
                // getUriForFile throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(fragment.requireContext(), "com.evneren.eightpm4d.fileprovider", file)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // The package-archive MIME type asks the system to open the file as an
                    // installable package.
                    setDataAndType(uri, "application/vnd.android.package-archive")
                    // The read grant lets the receiving app open the content URI, which it could
                    // not read without it.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                fragment.startActivity(intent)
            }
            4 -> {
                val code = it as Int?
                if (!(target as BaseFragment).requireActivity().isFinishing) {
                    (target as BaseFragment).requireActivity().runOnUiThread { (target as BaseFragment).refreshUI(code) }
                }
            }
            5 -> {
                it as Unit
                val viewModel = target as BetTwoViewModel
                // The !! requires isExpanded to already hold a value; each call flips it, so true
                // becomes false and false becomes true.
                viewModel.isExpanded.value = !viewModel.isExpanded.value!!
            }
            6 -> {
                val element = it as Boolean
                val viewModel = target as ToggleViewModel
                // The boolean is turned into a visibility constant by DialogUtils.toVisibility
                // before being applied to toggleView.
                viewModel.toggleView.visibility = DialogUtils.toVisibility(element)
            }
            7 -> {
                val element = it as Float
                val viewModel = target as FontSizeViewModel
                viewModel.fontSize.value = element
            }
            8 -> {
                val charSequence = it as CharSequence
                val viewModel = target as ContactViewModel
                viewModel.message.value = charSequence.toString()
            }
            10 -> {
                it as Unit
                val activity = target as CurrencyActivity
                activity.startActivity(Intent(activity.activityContext(), MainActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task with
                    // the earlier activities removed, so back does not return to the currency
                    // screen.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            11 -> {
                it as Unit
                val fragment = target as DailyCheckInDialogFragment
                fragment.startActivity(Intent(fragment.requireContext(), DepositActivity::class.java))
            }
            12 -> {
                // A null bank leaves every field as it was; the QR area is made visible only when
                // bank data arrives.
                val bank = it as Bank?
                val activity = target as DepositActivity
                val binding = activity.binding
                bank?.let {
                    binding.bankCustomTextView.setTextValue(bank.name)
                    binding.bankHolderCustomTextView.setTextValue(bank.bankHolderName)
                    binding.bankAccountCustomTextView.setTextValue(bank.bankAccNo)
                    binding.qrImageView.setImageURI(bank.qrCode)
                    binding.qrConstraintLayout.visibility = View.VISIBLE
                    // The string resource receives the minimum amount first and the maximum
                    // second.
                    binding.minAmountTextView.text = activity.getString(R.string.minimum_amount_with_value, bank.minAmount, bank.maxAmount)
                }
            }
            13 -> {
                val index = it as Int
                val viewModel = target as LiveChatViewModel
                // Example: index 2 stores 2 in selectedIndex, copies bankList[2] into selectedBank
                // only when the list and that element are non-null, then passes "2" to selectBank.
                viewModel.selectedIndex.value = index
                viewModel.bankList.value?.get(index)?.let {
                    viewModel.selectedBank.value = it
                }
                viewModel.selectBank("$index")
            }
            14 -> {
                it as Unit
                val viewModel = target as TextInputViewModel
                // Builds the gender spinner from genderList, copying only each entry's name. A
                // null or empty list still publishes a spinner, just with no rows.
                val spinnerModel = SpinnerModel(
                    titleString = R.string.gender,
                    selectionType = BankType.GENDER,
                    listData = ArrayList<SpinnerModelListData>().apply {
                        viewModel.genderList.value?.forEach {
                            add(SpinnerModelListData(name = it?.name))
                        }
                    }
                )
                viewModel.spinnerData.value = spinnerModel
            }
            15 -> {
                val remark = it as String
                val viewModel = target as RemarkViewModel
                viewModel.remark.value = remark
            }
            16 -> {
                it as Unit
                val fragment = target as PromotionFragment
                val context = fragment.getHostContext()
                context.startActivity(Intent(context, HistoryActivity::class.java).apply {
                    putExtra("OPEN_TYPE", "HISTORY_ORDER")
                })
            }
            17 -> {
                it as Unit
                val viewModel = target as ClickViewModel
                // A user counts as logged in only when a current user exists and its access token
                // is non-empty.
                viewModel.isLoggedIn.value = viewModel.currencyManager.currentUser()?.accessToken.isNullOrEmpty().not()
                // When masterData or its regularRegister is null, the flag defaults to true and
                // then depends only on being logged out. A logged-in user always gets false here.
                viewModel.isRegularRegister.value =
                    (viewModel.currencyManager.masterData()?.regularRegister ?: true) &&
                        viewModel.isLoggedIn.value == false
                // openMain is called only after both flags are set.
                viewModel.openMain()
            }
            18 -> {
                val userData = it as ReferralUser
                val fragment = target as CommissionFragment
                // bundleOf accepts only types a Bundle can hold and throws
                // IllegalArgumentException otherwise. The user goes under the OBJECT key, the same
                // key the other dialogs read.
                ReferralDialogFragment().apply {
                    arguments = bundleOf("OBJECT" to userData)
                }.show(fragment.childFragmentManager, null)
            }
            19 -> {
                it as Unit
                val viewModel = target as FormViewModel
                // The submit flag is set to true before submit is called.
                viewModel.isSubmitEnabled.value = true
                viewModel.submit()
            }
            20 -> {
                it as Unit
                val viewModel = target as DialogViewModel
                viewModel.refresh()
            }
            21 -> {
                val state = it as LoadState?
                val viewModel: BaseViewModel = target as LoadStateViewModel
                viewModel.loadState.value = state
            }
            22 -> {
                it as Unit
                val fragment = target as BlogFragment
                fragment.startActivity(Intent(fragment.requireContext(), CurrencyActivity::class.java))

            }
            23 -> {
                it as Unit
                val viewModel = target as PolicyViewModel
                // The web page model takes its url from the CMS terms link. When the CMS data is
                // missing, url is null and only the string resource supplies the title.
                viewModel.policyContent.value = BaseWebViewModel(
                    titleId = R.string.term_and_condition, title = null,
                    url = viewModel.sessionManager.getCmsData()?.termsUrl
                )

            }
            24 -> {
                val appVersion = it as String
                val binding = target as SplashBinding
                binding.versionText.text = appVersion
            }
            25 -> {
                it as Unit
                val viewModel = target as TurnoverBonusCommissionViewModel
                // The order matters: the close event is sent, both dates are cleared to empty
                // strings and loading is marked, all before fetchBonusCommissions runs.
                viewModel.closeEvent.value = Unit
                viewModel.startDate.value = ""
                viewModel.endDate.value = ""
                viewModel.isLoading.value = true
                viewModel.fetchBonusCommissions()
            }
            26 -> {
                val userData = it as ReferralUser
                val fragment = target as TeamListFragment
                ReferralSummaryDialogFragment().apply {
                    arguments = bundleOf("OBJECT" to userData)
                }.show(fragment.childFragmentManager, null)
            }
            27 -> {
                it as Unit
                val viewModel = target as SettingsViewModel
                // Only the completion event is emitted; the Unit value itself is not used.
                viewModel.completeEvent.value = Unit
            }
            else -> {
                it as Unit
                val viewModel = target as WithdrawalViewModel
                // load is called with true.
                viewModel.load(true)
            }
        }
    }

    override fun obtain(): Any? {
        // Calls the target's produce on every call and returns its result; nothing is cached here.
        return (target as ValueFactory).produce()
    }

    override fun create(container: DependencyContainer): Any? {
        // Passes the target, cast to QualifiedType, and the container to RemoteConfigRegistrar.a
        // and returns the result unchanged.
        return RemoteConfigRegistrar.a(target as QualifiedType, container)
    }

    /**
     * Needed for the unchecked generic cast of the key list in kind 8.
     */
    @Suppress("UNCHECKED_CAST")
    private fun acceptValue(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as ReportViewModel
                val planInput = viewModel.planInput

                // Input binding runs on every call, before validation, so it happens even when the
                // validation below fails.
                viewModel.bindInput(planInput.map(TextCheck.INSTANCE), GroupErrorHandler(viewModel, 1))
                // No request is sent unless planValidation passes; the loading state is emitted
                // only on that path.
                if (ValidationHelper.allValid(
                        listOf(viewModel.planValidation)
                    )
                ) {
                    viewModel.loadState.emit(LoadState.DISPLAY_LOADING)

                    // Each rate contributes its sideCommPlan in order, with null rates kept as
                    // null entries. Three rates give three elements, and a null rate list gives an
                    // empty list.
                    val sideCommList = ArrayList<Any?>()
                    val sideData = viewModel.sideCommRates.current()
                    if (sideData != null) {
                        for (data: SideCommRate? in sideData) {
                            sideCommList.add(data?.sideCommPlan)
                        }
                    }

                    // Gson serializes the collected list into a JSON array string, which becomes
                    // the first field of the request body.
                    val jsonData = JsonParser.gson().toJsonTree(sideCommList).toString()
                    val param = AddCommPlanParam(
                        jsonData,
                        planInput.current()?.toString()
                    )

                    // The same request tag is given to the client and to request, so the call and
                    // its handlers share it.
                    val requestTag = BaseViewModel.authToken()
                    val api = ApiClient.create(
                        AffiliateApi::class.java,
                        requestTag,
                        60L
                    )

                    // DispatchingCallback handles a successful response and ErrorCallback handles
                    // a failure; both are bound to this view model.
                    viewModel.request(
                        api.addCommPlan(param),
                        DispatchingCallback(viewModel, 1),
                        ErrorCallback(viewModel, 0),
                        true,
                        requestTag
                    )
                }
            }
            1 -> {
                val textInputViewModel = target as TextInputViewModel
                val text = value as CharSequence
                // The CharSequence is converted to a String before it is emitted.
                textInputViewModel.inputText.emit(text.toString())
            }
            2 -> {
                val dialog: DialogFragment = target as ClosableDialog

                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where dismiss would throw IllegalStateException.
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val fragment: Fragment = target as MessageFragment
                val message = value as String

                // Empty messages are dropped and nothing is posted to a finishing activity. The
                // work then runs on the UI thread through FragmentRunnable with 0 as its first
                // argument, while kind 4 passes 1.
                if (message.length != 0 && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(FragmentRunnable(0, fragment, message))
                }
            }
            4 -> {
                val fragment: Fragment = target as NoticeFragment
                val message = value as String

                if (message.length != 0 && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(FragmentRunnable(1, fragment, message))
                }
            }
            5 -> {
                val fragment5: Fragment = target as CounterFragment
                val integer5 = value as Int

                // Unlike kinds 3 and 4 there is no emptiness check, because the value is a number;
                // only a finishing activity stops the post.
                if (!fragment5.requireActivity().isFinishing) {
                    fragment5.requireActivity().runOnUiThread(FragmentRunnable(1, fragment5, integer5))
                }
            }
            6 -> {
                val binding = target as BetOneBinding

                // GONE removes the included layout from the layout pass rather than just hiding
                // it.
                binding.includedLayout.rootLayout.visibility = View.GONE
            }
            7 -> {
                val customBetViewModel = target as CustomBetViewModel

                val paramValue = customBetViewModel.placeBetParam
                // Display text is emitted only when both the param and its betText are non-null;
                // otherwise the previous text stays.
                val param: CustomPlaceBetParam? = paramValue.current()
                if (param != null) {
                    val betText = param.betText
                    if (betText != null) {
                        customBetViewModel.displayText.emit(betText)
                    }
                }

                val arrayListContainer = customBetViewModel.roundDataList
                // If the param or its list is null, an empty ArrayList is used instead, so emit
                // always receives a list.
                val roundData = paramValue.current()?.roundDataList ?: ArrayList()
                arrayListContainer.emit(roundData)

                val poolList = ArrayList<String?>()
                val poolData = paramValue.current()?.poolList ?: ArrayList()
                // One image URL is added per pool, with null pools kept as null entries in the
                // same position.
                for (pool: Pool? in poolData) {
                    poolList.add(pool?.imgUrl)
                }
                customBetViewModel.poolImageUrls.emit(poolList)

                // reload runs after all three emits, so it sees the updated text, rounds and
                // images.
                customBetViewModel.reload()
            }
            8 -> {
                val betTwoBinding = target as BetTwoBinding

                // The element type is not checked at the cast; a non-String element fails only
                // when it is read.
                val keyList = value as ArrayList<String>
                betTwoBinding.keyboardView.setupKeyboardProvider(keyList)
            }
            9 -> {
                val fragment9: Fragment = target as DailyCheckInDialogFragment
                val article = value as Article

                val articleDialog = ArticleDialogFragment()
                val bundle = Bundle()
                // The article is stored under the OBJECT key that ArticleDialogFragment receives
                // as its argument.
                bundle.putParcelable("OBJECT", article)
                articleDialog.arguments = bundle
                val childFragmentManager: FragmentManager = fragment9.childFragmentManager
                DialogUtils.showDialog(articleDialog, childFragmentManager)
            }
            10 -> {
                val fontSizeBinding = target as ChangeDisplayFontSizeBinding

                val pair = value as Pair<*, *>

                // Example: Pair(120, 48.7f) gives width 120 and height 48, because toInt truncates
                // toward zero.
                val width = (pair.first as Number).toFloat()
                val height = (pair.second as Number).toFloat()
                val view = fontSizeBinding.previewView
                val params: ViewGroup.LayoutParams = view.layoutParams

                params.width = width.toInt()
                params.height = height.toInt()
                // Reassigning layoutParams makes the view request a new layout; changing the
                // fields alone would not.
                view.layoutParams = params
            }
            11 -> {
                val blogFragment: Fragment = target as BlogFragment
                val viewModel11 = value as BaseWebViewModel

                val intent11 = Intent(
                    blogFragment.requireContext(),
                    BaseWebViewActivity::class.java
                )
                // URL and TITLE_ID are the same extras that kind 21 sends to BaseWebViewActivity.
                intent11.putExtra("URL", viewModel11.url)
                intent11.putExtra("TITLE_ID", viewModel11.titleId)
                blogFragment.startActivity(intent11)
            }
            12 -> {
                val binding12 = target as DepositBinding

                val bottomLayout: View = binding12.bottomContentLinearLayout
                // The second argument is true only while the layout is GONE, so successive calls
                // alternate it; false is passed as the third argument.
                DialogUtils.setVisible(bottomLayout, bottomLayout.visibility == View.GONE, false)
            }
            13 -> {
                val bankAccountViewModel = target as BankAccountViewModel

                // An account number is emitted only when a bank is selected and its bankAccNo is
                // non-null.
                val data: Bank? = bankAccountViewModel.selectedBank.current()
                if (data != null) {
                    val bankAccNo = data.bankAccNo
                    if (bankAccNo != null) {
                        bankAccountViewModel.accountNumber.emit(bankAccNo)
                    }
                }
            }
            14 -> {
                val activity = target as HistoryActivity
                val datas = value as ArrayList<*>

                val historyBinding = activity.binding
                val viewPager2 = historyBinding.viewPager

                // The adapter is built on the activity context cast to FragmentActivity, and that
                // cast must succeed.
                val adapter = FragmentListAdapter(activity.activityContext() as FragmentActivity)
                val iterator = datas.iterator()
                while (iterator.hasNext()) {
                    // Each element adds exactly one fragment, so pages line up one-to-one with
                    // datas. A null element yields a fragment whose STRING argument is null.
                    val data14 = iterator.next() as HistoryMasterDataCover?
                    val id = data14?.id
                    val fragment14: Fragment = HistoryListFragment()
                    val bundle = Bundle()
                    bundle.putString("STRING", id)
                    fragment14.arguments = bundle
                    adapter.fragments.add(fragment14)
                }
                viewPager2.adapter = adapter

                // attach must come after the adapter is set, because TabLayoutMediator throws
                // IllegalStateException when the ViewPager2 has no adapter.
                TabLayoutMediator(historyBinding.tabLayout, viewPager2, ListCallback(datas, 16)).attach()
                // A limit of 1 keeps one page on each side of the current page alive.
                viewPager2.offscreenPageLimit = 1
            }
            15 -> {
                val clickViewModel = target as ClickViewModel

                val mClickReferral = clickViewModel.loginTypeLiveData
                val current = mClickReferral.current()
                val referral = LoginType.REFERRAL
                // The type is switched and refreshed only when it is not already REFERRAL, so
                // repeated clicks cause no extra refresh.
                if (current != referral) {
                    mClickReferral.emit(referral)
                    clickViewModel.refresh()
                }
            }
            16 -> {
                val summaryViewModel = target as SummaryViewModel

                summaryViewModel.reload()
            }
            17 -> {
                val activity17 = target as OrderDetailActivity
                val data17 = value as ReBetCover

                val intent17 = Intent(activity17.activityContext(), BetOneActivity::class.java)
                intent17.putExtra("OBJECT", data17)
                activity17.startActivity(intent17)
                // finish is called after startActivity, so the order detail screen leaves the back
                // stack once betting opens.
                activity17.finish()
            }
            18 -> {
                val viewModel18 = target as OrderDetailViewModel
                val data18 = value as BetCover

                // The placed event is emitted before the history record is built and emitted.
                viewModel18.betPlacedEvent.emit(Unit)
                // Example: a betAmount of 10 becomes Num(10.0); a null amount stays null. The same
                // conversion is repeated further down the argument list.
                val num = data18.betAmount?.let { Num(it.toDouble()) }

                val numApi = data18.apiBetAmount?.let { Num(it.toDouble()) }

                val historyData = HistoryData(
                    num,
                    numApi,
                    null,
                    null,
                    data18.id,
                    data18.orderId,
                    data18.status,
                    null,
                    data18.betDateTimestamp,
                    data18.createdTimestamp,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    data18.betAmount?.let { Num(it.toDouble()) },
                    data18.orderId,
                    data18.roundData,
                    data18.userId,
                    data18.roundProviderList,
                    data18.jackpotBetData,
                    data18.customRoundData,
                    null,
                    "",
                    "",
                    "",
                    Num(0.0),
                    "",
                    "",
                    "",
                    Num(0.0),
                    Num(0),
                    Num(0.0),
                    "",
                    Num(-1),
                    ""
                )
                // The record built from the bet is emitted before fetchData, so any fetch result
                // arrives after it.
                viewModel18.historyData.emit(historyData)

                // fetchData runs last, after both emits.
                viewModel18.fetchData()
            }
            19 -> {
                val transactionViewModel = target as TransactionViewModel

                transactionViewModel.reload()
            }
            21 -> {
                val infoFragment: Fragment = target as InfoFragment
                val viewModel21 = value as BaseWebViewModel

                val intent21 = Intent(
                    infoFragment.requireContext(),
                    BaseWebViewActivity::class.java
                )
                intent21.putExtra("URL", viewModel21.url)
                intent21.putExtra("TITLE_ID", viewModel21.titleId)
                infoFragment.startActivity(intent21)
            }
            22 -> {
                val viewModel22 = target as PolicyViewModel

                viewModel22.confirmEvent.emit(Unit)
            }
            23 -> {
                val activity23 = target as SplashScreenActivity

                // The splash screen always opens CurrencyActivity and then finishes, so back
                // cannot return to it.
                val intent23 = Intent(activity23.activityContext(), CurrencyActivity::class.java)
                activity23.startActivity(intent23)
                activity23.finish()
            }
            24 -> {
                val viewModel24 = target as RefreshViewModel

                // The value itself is not used; only reload is called.
                viewModel24.reload()
            }
            25 -> {
                val viewModel25 = target as TurnoverBonusCommissionViewModel
                val integer25 = value as Int

                val commList = viewModel25.bonusCommissions.current()
                if (commList != null) {
                    // The Int is used as a list index: 3 picks the fourth commission, which is
                    // emitted only when non-null.
                    val commission: BonusCommission? = commList[integer25]
                    if (commission != null) {
                        viewModel25.selectedCommission.emit(commission)
                    }
                }
            }
            26 -> {
                val viewModel26 = target as ReferralListViewModel
                val integer26 = value as Int

                val users = viewModel26.referralUsers.current()
                if (users != null) {
                    // Same index lookup as kind 25, applied to referralUsers; a null list or null
                    // entry emits nothing.
                    val user: ReferralUser? = users[integer26]
                    if (user != null) {
                        viewModel26.selectedUser.emit(user)
                    }
                }
            }
            28 -> {
                val viewModel28 = target as ActionViewModel

                // The value is not used; only actionEvent is emitted.
                viewModel28.actionEvent.emit(Unit)
            }
            else -> {
                val amountViewModel = target as AmountViewModel
                val filled = value as Boolean

                val amountValidation: ObservableValue<ValidateModel> = amountViewModel.amountValidation
                // Mirrors accept's kind 0 for the amount rule: filled is the validity flag and
                // amountValidation receives the result.
                ValidationHelper.validateRequired(
                    R.string.amount_is_required,
                    filled,
                    null,
                    2,
                    amountValidation
                )
            }
        }
    }
}
