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

// Routes a received value to the target object; kind selects the handling branch.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ResultConsumer2, DeferredComponent.AnalyticsRegistryListener {

    /**
     * Called once the native component is ready. Its provider value is stored in the
     * CrashlyticsState, which is what target must be.
     */
    override fun onNativeComponentAvailable(provider: DeferredProvider) {
        val state = target as CrashlyticsState
        // The message is logged only when the "FirebaseCrashlytics" tag is loggable at debug
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        state.availableComponent.set(provider.get() as NativeComponent)
    }

    override fun accept(it: Any?) {
        // Each branch casts both target and the value to the types it needs, so a kind paired with
        // the wrong target throws ClassCastException. Any kind not listed falls to else, which
        // expects Unit and a WithdrawalViewModel.
        when (kind) {
            0 -> {
                val booleanIsValid = it as Boolean
                val viewModel = target as BankViewModel
                validateField(R.string.bank_name_is_required, booleanIsValid, null, 2, viewModel.nameValidation)
            }
            1 -> {
                val index = it as Int
                val viewModel = target as ReportViewModel
                viewModel.selectedType.value = index
                viewModel.refresh()
            }
            2 -> {
                // Unit-only triggers carry no data, and the cast fails if any other value arrives.
                it as Unit
                val handler = target as ErrorConsumer
                handler.refresh()
            }
            3 -> {
                val file = it as File
                val fragment = target as UpdateFragment
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority.
                val uri = FileProvider.getUriForFile(fragment.requireContext(), "com.evneren.eightpm4d.fileprovider", file)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/vnd.android.package-archive")
                    // Lets the installer read the content URI. Assigning replaces any other flags.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                fragment.startActivity(intent)
            }
            4 -> {
                // The code may be null and is passed through to refreshUI. Nothing happens once
                // the activity is finishing. The UI update is posted to the main thread because
                // accept may run on another thread.
                val code = it as Int?
                if (!(target as BaseFragment<*>).requireActivity().isFinishing) {
                    (target as BaseFragment<*>).requireActivity().runOnUiThread { (target as BaseFragment<*>).refreshUI(code) }
                }
            }
            5 -> {
                it as Unit
                val viewModel = target as BetTwoViewModel
                // Throws if isExpanded has never been set.
                viewModel.isExpanded.value = !viewModel.isExpanded.value!!
            }
            6 -> {
                val element = it as Boolean
                val viewModel = target as ToggleViewModel
                viewModel.toggleView.visibility = element.toVisibility()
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
                activity.startActivity(Intent(activity.getActivityContext(), MainActivity::class.java).apply {
                    // CLEAR_TASK only takes effect together with NEW_TASK, so MainActivity becomes
                    // the sole task root.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            11 -> {
                it as Unit
                val fragment = target as DailyCheckInDialogFragment
                fragment.startActivity(Intent(fragment.requireContext(), DepositActivity::class.java))
            }
            12 -> {
                val bank = it as Bank?
                val viewModel = target as DepositActivity
                val binding = viewModel.binding
                // A null bank leaves the current fields and QR layout unchanged.
                bank?.let {
                    binding.bankName.setTextValue(bank.name)
                    binding.bankHolderName.setTextValue(bank.bankHolderName)
                    binding.bankAccNo.setTextValue(bank.bankAccNo)
                    binding.qrCodeImage.setImageURI(bank.qrCode)
                    binding.qrCodeLayout.visibility = View.VISIBLE
                    binding.minMaxAmountText.text = viewModel.getString(R.string.minimum_amount_with_value, bank.minAmount, bank.maxAmount)
                }
            }
            13 -> {
                val index = it as Int
                val viewModel = target as LiveChatViewModel
                viewModel.selectedIndex.value = index
                // A null list skips the selection, but an index past the list end throws.
                // selectBank still receives the index as text, for example 2 gives "2".
                viewModel.bankList.value?.get(index)?.let {
                    viewModel.selectedBank.value = it
                }
                viewModel.selectBank("$index")
            }
            14 -> {
                it as Unit
                val viewModel = target as TextInputViewModel
                val spinnerModel = SpinnerModel(
                    titleString = R.string.gender,
                    selectionType = BankType.GENDER,
                    listData = ArrayList<SpinnerModelListData>().apply {
                        // A null gender list gives an empty spinner, and a null entry gives an
                        // item with a null name.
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
                viewModel.remarkText.value = remark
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
                // The user counts as logged in only when the access token is non-null and
                // non-empty.
                viewModel.isLoggedIn.value = viewModel.currencyManager.currentUser()?.accessToken.isNullOrEmpty().not()
                // A missing master data value defaults to true. The result is true only for
                // logged-out users.
                viewModel.isRegularRegister.value =
                    (viewModel.currencyManager.masterData()?.regularRegister ?: true) &&
                        viewModel.isLoggedIn.value == false
                viewModel.openMain()
            }
            18 -> {
                val userData = it as ReferralUser
                val fragment = target as CommissionFragment
                ReferralDialogFragment().apply {
                    arguments = bundleOf("OBJECT" to userData)
                }.show(fragment.childFragmentManager)
            }
            19 -> {
                it as Unit
                val viewModel = target as FormViewModel
                // Enabled before submit so that submit sees the enabled state.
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
                val viewModel: BaseViewModel<*> = target as LoadStateViewModel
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
                viewModel.policyContent.value = BaseWebViewModel(
                    titleString = R.string.term_and_condition,
                    url = viewModel.cmsRepository.cmsData()?.termsUrl
                )

            }
            24 -> {
                val appVersion = it as String
                val viewModel = target as SplashBinding
                viewModel.versionText.text = appVersion
            }
            25 -> {
                it as Unit
                val viewModel = target as TurnoverBonusCommissionViewModel
                // The close event is emitted first, then both date filters are cleared and loading
                // is flagged before the fetch starts.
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
                }.show(fragment.childFragmentManager)
            }
            27 -> {
                it as Unit
                val viewModel = target as SettingsViewModel
                viewModel.completeEvent.value = Unit
            }
            else -> {
                it as Unit
                val viewModel = target as WithdrawalViewModel
                viewModel.load(true)
            }
        }
    }
}
