package unnamed

import com.evneren.eightpm4d.module.home.model.HomeTabsModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerProviderModel
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.module.account.ui.activity.EditProfileActivity
import com.evneren.eightpm4d.module.bet.model.BetTwoModel
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.body.AddBankParams
import com.evneren.eightpm4d.server.response.BetTwoData
import unnamed.EndIconHost as CheckableImageButton

/**
 * Each kind fixes the runtime types of target and obj, so a mismatched pair throws
 * ClassCastException. Kinds 2 and 15 have no branch and fall through to the SpinnerPickerViewModel
 * branch.
 */
class GroupErrorHandler(val target: Any, val kind: Int) :
    ResultConsumer2, BundleSaver, CheckableImageButton.a {
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as BankViewModel
                Log.wtf("jordan", viewModel.bankInput.value)
                // The three validations are wired up before allValid reads bankValidation,
                // accountNameValidation and accountNumberValidation below.
                viewModel.bindInput(viewModel.bankInput.map(BankInputValidator.INSTANCE), BankInputConsumer(target, 0))
                viewModel.bindInput(viewModel.accountNameInput.map(AccountNameValidator.INSTANCE), AccountNameConsumer(target, 0))
                viewModel.bindInput(viewModel.accountNumberInput.map(AccountNumberValidator.INSTANCE), AccountNumberConsumer(target, 0))
                if (ValidationHelper.allValid(
                        CollectionUtils.arrayToList(
                            arrayOf(
                                viewModel.bankValidation,
                                viewModel.accountNameValidation,
                                viewModel.accountNumberValidation
                            )
                        )
                    )
                ) {
                    // The loading state is shown and the request sent only when all three fields
                    // pass. Otherwise nothing is sent.
                    viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                    val parameter = AddBankParams(null, null, null, null)
                    // The bank id stays null when no index is selected or bankOptions has no entry
                    // for it.
                    parameter.setBankId(
                        (viewModel.selectedBankIndex.value as Int?)?.let { viewModel.bankOptions.value?.get(it)?.getId() }
                    )
                    parameter.setAccountName(viewModel.accountNameInput.value)
                    parameter.setAccountNumber(viewModel.accountNumberInput.value)
                    // The signed text is the account number followed by the account name, with no
                    // separator. For example, "12345" and "Ann" sign "12345Ann". Swapping the
                    // order changes the signature.
                    parameter.setSignature(
                        viewModel.signatureGenerator.sign(parameter.getAccountNumber() + parameter.getAccountName())
                    )
                    // The same request id goes to both create and request, so both refer to one
                    // call.
                    val tokenObservable = BaseViewModel.authToken()
                    viewModel.request(
                        viewModel.apiClient.create(AccountApi::class.java, tokenObservable, 60L).addBank(parameter),
                        AddBankSuccessHandler(target, 0),
                        AddBankErrorHandler(target, 0),
                        true,
                        tokenObservable
                    )
                }
            }
            1 -> {
                target as ReportViewModel
                val isShowNaming = obj as Boolean
                ValidationHelper.validateRequired(com.evneren.eightpm4d.R.string.plan_name_is_required, isShowNaming, null, 2, target.planValidation)
            }
            3 -> {
                target as BetOneConfirmationActivity
                val list = obj as ArrayList<BetOneModel>
                val fragment = target.betOneAdapter.value as BetOneAdapter?
                fragment?.submitList(list)
            }
            4 -> {
                target as BetThreeActivity
                val data = obj as BetTwoData
                // The activity is finished after the order detail starts, so Back does not return
                // to it.
                val intent = Intent(target.activityContext(), OrderDetailActivity::class.java)
                intent.putExtra("OBJECT", data)
                target.startActivity(intent)
                target.finish()
            }
            5 -> {
                target as BetTwoBinding
                val countFormat = obj as String
                target.countText.text = countFormat
            }
            6 -> {
                target as BetTwoViewModel
                val data = target.betList.value
                // betList must be non-null here, or the !! throws.
                val iterator = data!!.withIndex().iterator()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    val index = value.index
                    value.value as BetTwoModel
                    // For every row, selection is cleared and the row is reset. Row 0 becomes "D",
                    // row 1 becomes "#", and the rest become empty. The state is refreshed once
                    // per row.
                    target.selectPosition(-1)
                    when (index) {
                        0 -> target.updateField(index, "D", true)
                        1 -> target.updateField(index, "#", true)
                        else -> target.updateField(index, "", true)
                    }
                    target.refreshState(false)
                }
            }
            7 -> {
                target as AffiliateGroupViewModel
                val isShowNaming = obj as Boolean
                ValidationHelper.validateRequired(com.evneren.eightpm4d.R.string.affiliate_group_is_required, isShowNaming, null, 2, target.affiliateGroupValidation)
            }
            8 -> {
                target as ContactUsActivity
                val tag = obj as String
                // If no installed app handles this URI, startActivity throws
                // ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(tag)
                }
                target.startActivity(intent)
            }
            9 -> {
                target as DailyCheckInViewModel
                target.appPreferences.storage.putObject(true, "SHOWN_DAILY_CHECK_IN")
            }
            10 -> {
                target as DepositActivity
                val list = obj as ArrayList<com.evneren.eightpm4d.server.response.PaymentGateway>
                val binding = target.binding
                val recyclerView = binding.paymentGatewayRecyclerView
                // With no adapter, the list is not applied, but visibility and the progress view
                // are still updated.
                val fragment = target.paymentGatewayAdapter.value as PaymentGatewayAdapter?
                if (fragment != null) {
                    fragment.submitList(list)
                    // The selection is reset to -1 so no item stays selected from the previous
                    // list.
                    fragment.setIndexSelected(-1)
                }
                // The list and its title are hidden when the list is empty. The progress view is
                // hidden in either case.
                DialogUtils.setVisible(recyclerView, !list.isEmpty(), false)
                DialogUtils.setVisible(binding.paymentGatewayMethodLinearLayout, !list.isEmpty(), false)
                binding.progressView.visibility = View.GONE
            }
            11 -> {
                target as DepositBinding
                val isShow = obj as Boolean
                DialogUtils.setVisible(target.noticeTextView, isShow, false)
            }
            12 -> {
                target as LiveChatViewModel
                target.refresh()
            }
            13 -> {
                target as EditProfileActivity
                val model = obj as SpinnerModel
                val intent = Intent(target.activityContext(), SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", model)
                target.startActivity(intent)
            }
            14 -> {
                target as TextInputViewModel
                val text = obj as CharSequence
                target.inputText.emit(text.toString())
            }
            16 -> {
                target as RemarkViewModel
                val text = obj as String
                target.remark.emit(text)
            }
            17 -> {
                target as EventFragment
                val tab = obj as ArrayList<HomeTabsModel>
                val bundle = Bundle().apply {
                    putParcelableArrayList("LIST", tab)
                }
                val fragment = ListDialogFragment().apply {
                    arguments = bundle
                }
                DialogUtils.showDialog(fragment, target.childFragmentManager)
            }
            18 -> {
                target as HomeViewModel
                val position = obj as Int
                // A null menuItems sends the user to login through the else branch. A position
                // outside the list throws.
                val module = target.menuItems.value?.get(position)
                if (module != null) {
                    val nav = target.openWebViewEvent
                    val homeRepository = target.sessionRepository
                    val type = module.menuType
                    val restrictedModules = CollectionUtils.arrayToCollection(
                        arrayOf(HomeMenuType.BET_1, HomeMenuType.BET_2, HomeMenuType.BET_3, HomeMenuType.ORDERS, HomeMenuType.REFERRAL)
                    )
                    // Counts as logged in only when a user and a non-empty access token exist. A
                    // null user or null token counts as logged out.
                    val isLogin = homeRepository.user?.getAccessToken()?.isEmpty() == false
                    // Only these five menu types require login. The others open without it.
                    if (!isLogin && type in restrictedModules) {
                        target.eventManager.sendEvent("NAVIGATE_LOGIN", null)
                        return
                    }
                    // Menu entries are dispatched by their position in the menu type enum
                    when (type.ordinal) {
                        // Reordering or inserting HomeMenuType constants changes which event
                        // fires. Ordinals above 6 throw.
                        0 -> target.openBetOneEvent.emit(Unit)
                        1 -> target.openBetTwoEvent.emit(Unit)
                        2 -> target.openBetThreeEvent.emit(Unit)
                        3 -> target.openOrdersEvent.emit(Unit)
                        4 -> {
                            val title = com.evneren.eightpm4d.R.string.result
                            // If no entry has the key "result_url", a null URL is emitted.
                            val value = homeRepository.getOthers().find { url ->
                                url?.getKey() == "result_url"
                            }?.getUrl()
                            nav.emit(BaseWebViewModel(title, null, value, 2))
                        }
                        5 -> {
                            val title = com.evneren.eightpm4d.R.string.live_result
                            val value = homeRepository.getOthers().find { url ->
                                url?.getKey() == "live_result_url"
                            }?.getUrl()
                            nav.emit(BaseWebViewModel(title, null, value, 2))
                        }
                        6 -> target.openReferralEvent.emit(Unit)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    target.eventManager.sendEvent("NAVIGATE_LOGIN", null)
                }
            }
            19 -> {
                target as MemberReportFragment
                val isLoading = obj as Boolean
                // When the adapter is null, the loading flag is dropped.
                val adapter = target.adapterEvent.value as MemberReportAdapter?
                if (adapter != null) {
                    adapter.isLoading = isLoading
                }
            }
            20 -> {
                target as FormViewModel
                target.progressVisible.emit(true)
                target.fetchData()
            }
            21 -> {
                target as DownlineViewModel
                val text = obj as CharSequence
                target.searchText.emit(text.toString())
            }
            22 -> {
                target as ActivityOrderDetailBinding
                val rejectLog = obj as String
                val isNotLogEmpty = !rejectLog.isEmpty()
                // The reject log layout is hidden for an empty log, but its text is still set.
                target.rejectLogLayout.visibility = DialogUtils.toVisibility(isNotLogEmpty)
                target.rejectLogText.text = DateFormatter.format(rejectLog)
            }
            23 -> {
                val viewModel = target as OrderDetailViewModel
                viewModel.actionEvent.emit(Unit)
            }
            24 -> {
                target as DepositViewModel
                val confirmDialogModel = CommonDialogModel(
                    target.getString(com.evneren.eightpm4d.R.string.confirm_your_package),
                    target.getString(com.evneren.eightpm4d.R.string.choose_your_package_description),
                    target.getString(com.evneren.eightpm4d.R.string.proceed),
                    target.getString(com.evneren.eightpm4d.R.string.back),
                    null,
                    false
                )
                DialogUtils.showCommonDialog(target.childFragmentManager, confirmDialogModel, PackageConfirmListener(target))
            }
            25 -> {
                target as ProfileViewModel
                val it = obj as Int
                target.selectedPosition.emit(it)
            }
            26 -> {
                target as RefreshViewModel
                val it = obj as Int
                // Nothing is emitted when promotions is null or the item has no content. An
                // out-of-range index throws.
                val url = target.promotions.value?.get(it)?.getContent()
                if (url != null) {
                    target.promotionContent.emit(url)
                }
            }
            27 -> {
                target as OtpViewModel
                val otpText = obj as String
                target.inputEditText.setEditTextValue(otpText)
                // The OTP is filled in first, then the input is disabled.
                target.inputEditText.isEnabled = false
            }
            28 -> {
                target as ClearCacheFragment
                val data = obj as Unit
                val model = CommonDialogModel(
                    target.getString(com.evneren.eightpm4d.R.string.troubleshoot_notification),
                    target.getString(com.evneren.eightpm4d.R.string.troubleshoot_notification_alert_message),
                    target.getString(com.evneren.eightpm4d.R.string.confirm),
                    target.getString(com.evneren.eightpm4d.R.string.cancel),
                    com.evneren.eightpm4d.R.drawable.ic_troubleshoot_notification_gradient,
                    true
                )
                val action = TroubleshootDialogListener()
                action.fragment = target
                action.payload = data
                DialogUtils.showCommonDialog(target.childFragmentManager, model, action)
            }
            else -> {
                // Catches every kind not listed above.
                target as SpinnerPickerViewModel
                val model = obj as SpinnerProviderModel
                target.selectedItem.emit(model)
                target.selectedName.emit(model.name.toString())
                // A null id leaves selectedId unchanged while name, item and value are still
                // emitted.
                model.id?.let { target.selectedId.emit(it.toInt()) }
                target.selectedValue.emit(model.value)
            }
        }
    }

    /**
     * Always treats target as the text field layout, whatever kind is.
     */
    override fun b() {
        val layout = target as com.google.android.material.textfield.a
        val editText = layout.e
        ViewCompatHelper.applyContentDescription(editText, layout.n, editText.contentDescription)
    }

    /**
     * Always delegates to the AnalyticsSession, whatever kind is.
     */
    override fun handleBundle(bundle: Bundle?) {
        (target as AnalyticsSession).delegate.handleBundle(bundle)
    }
}
