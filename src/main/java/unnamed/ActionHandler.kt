/*
 * Routes three unrelated callback interfaces through one object whose behaviour depends on the
 * integer kind and acts on the untyped target. As a Gson ObjectConstructor it treats target as a
 * reflective no-argument Constructor. As a Listener, accept casts target to the screen, view
 * model, binding or holder that matches kind, then acts on the incoming value. As a tab strategy
 * it treats target as a list of history items. Each entry point casts target on its own, so a
 * handler only works through the interface that fits the target it was built with.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.DialogMessageModel
import com.evneren.eightpm4d.common.data.AppsFlyerData
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.AData
import com.evneren.eightpm4d.server.response.BonusCommission
import com.evneren.eightpm4d.server.response.HistoryMasterDataCover
import com.evneren.eightpm4d.server.response.Package
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Shared callback that runs the action selected by [kind] against [target].
 */
class ActionHandler(val target: Any, val kind: Int) :
    ObjectConstructor<Any?>, Listener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Builds a new instance by invoking the stored constructor with an empty argument array. Each
     * reflective failure becomes a RuntimeException whose message names the constructor via
     * ReflectionUtils.describeConstructor.
     */
    override fun construct(): Any? {
        val ctor = target as Constructor<*>
        return try {
            ctor.newInstance(*arrayOfNulls<Any>(0))
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '${ReflectionUtils.describeConstructor(ctor)}' with no args", e)
        } catch (e: InvocationTargetException) {
            // The exception's cause is passed on, so the error reports what the constructor body
            // threw rather than the reflection wrapper around it.
            ExceptionUtils.throwRuntimeException("Failed to invoke constructor '${ReflectionUtils.describeConstructor(ctor)}' with no args", e.cause)
            null
        } catch (e: IllegalAccessException) {
            ExceptionUtils.throwRuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
            null
        }
    }

    /**
     * Dispatches on kind, and each branch assumes target and obj have the types it casts to; a
     * mismatch throws ClassCastException. Any kind not listed, including 11 and 16, falls to the
     * else branch. Kinds 5, 9, 12, 15, 17, 18, 21, 23, 26, 28 and the else branch ignore obj.
     */
    override fun accept(obj: Any) {
        when (kind) {
            0 -> (target as AffiliateViewModel).textInput.emit((obj as CharSequence).toString())
            1 -> (target as BaseFragment).let { fragment ->
                val message = obj as DialogMessageModel
                // Nothing is posted to an activity that is finishing; otherwise the message is
                // handed to MessageRunnable on the UI thread.
                if (!fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(MessageRunnable(0, fragment, message))
                }
            }
            2 -> (target as ActivityLauncher).let { fragment ->
                val text = obj as String
                // Empty strings are dropped as well as finishing activities, so only non-empty
                // text reaches TextRunnable.
                if (text.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(TextRunnable(1, fragment, text))
                }
            }
            3 -> (target as BetOneActivity).let { activity ->
                val data = obj as AData
                val dialog = BetTypeInfoDialog()
                // The AData payload is stored as a Parcelable under the key OBJECT in the dialog's
                // arguments.
                dialog.arguments = Bundle().apply { putParcelable("OBJECT", data) }
                DialogUtils.showDialog(dialog, activity.supportFragmentManager)
            }
            4 -> (target as RoundListViewModel).let { viewModel ->
                val position = obj as Int
                // obj is a position into the latest round list. A missing list, row, bet type or
                // info yields null, and then nothing is emitted.
                val adapterData = viewModel.roundList.latest()
                val aData = adapterData?.get(position)?.betType?.info
                if (aData != null) {
                    viewModel.betTypeInfoEvent.emit(aData)
                }
            }
            5 -> {
                // Puts the bet panel's controller into its confirm state, with input and edit
                // hidden and confirm shown; refresh is called only after all three flags are set.
                val determine = (target as BetTwoBinding).betPanel.controller
                determine.inputVisible.emit(false)
                determine.confirmVisible.emit(true)
                determine.editVisible.emit(false)
                determine.refresh()
            }
            6 -> (target as ResetViewModel).items.emit(obj as ArrayList<*>)
            7 -> (target as BonusCommissionFragment).let { fragment ->
                val data = obj as BonusCommission
                val dialog = BonusCommissionDialog()
                dialog.arguments = Bundle().apply { putParcelable("OBJECT", data) }
                // Uses the fragment's child manager, so the dialog belongs to this fragment rather
                // than to its activity.
                DialogUtils.showDialog(dialog, fragment.childFragmentManager)
            }
            8 -> (target as ReferralCodeViewModel).referralCode.emit(obj as String)
            9 -> (target as ChangeDisplayFontSizeActivity).let { activity ->
                val intent = Intent(activity, CustomSplashScreenActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes the current task's activities and
                // starts the splash screen in a fresh task, restarting the UI from the beginning.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            10 -> (target as ContactViewModel).let { viewModel ->
                ValidationHelper.validateRequired(R.string.password_is_required, obj as Boolean, null, 2, viewModel.passwordError)
            }
            // Emits the currency list only when both the master data and its currency list are
            // present; otherwise nothing is emitted.
            12 -> (target as CurrencyViewModel).let { viewModel ->
                viewModel.masterDataHolder.getMasterData()?.currencyList?.let { viewModel.currencyList.emit(it) }
            }
            13 -> (target as LabelViewHolder).let { holder ->
                val text = obj as String
                holder.labelText.text = text
            }
            14 -> (target as DepositActivity).let { activity ->
                val isPaymentGateway = obj as Boolean
                activity.binding.also { binding ->
                    activity.viewModel
                    // Exactly one of the two method rows gets the selected background: the payment
                    // gateway row when obj is true, the bank transfer row when it is false.
                    binding.paymentGatewayMethodLinearLayout.setBackgroundResource(if (isPaymentGateway) R.drawable.bg_deposit_selected else R.drawable.bg_deposit_unselected)
                    activity.viewModel
                    binding.bankTransferMethodLinearLayout.setBackgroundResource(if (!isPaymentGateway) R.drawable.bg_deposit_selected else R.drawable.bg_deposit_unselected)
                    // Switching method clears the amount and collapses the gateway details before
                    // the matching section is shown and the other is hidden.
                    binding.amountEditText.setEditTextValue("")
                    binding.paymentGatewayContentDetailsLinearLayout.visibility = View.GONE
                    DialogUtils.setVisible(binding.paymentGatewayLinearLayout, isPaymentGateway, false)
                    DialogUtils.setVisible(binding.bankLinearLayout, !isPaymentGateway, false)
                }
            }
            15 -> (target as PanelViewModel).panelVisible.emit(false)
            // The date filters are cleared and refreshing is marked before load runs, so the
            // reload uses empty start and end dates.
            17 -> (target as OrderHistoryViewModel).let { viewModel ->
                viewModel.resetEvent.emit(Unit)
                viewModel.startDate.emit("")
                viewModel.endDate.emit("")
                viewModel.isRefreshing.emit(true)
                viewModel.load()
            }
            18 -> (target as InfoDialog).dismiss()
            // Parses obj as a URI and opens it with an ACTION_VIEW intent.
            19 -> (target as LinkFragment).let { fragment ->
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(obj as String)))
            }
            20 -> (target as PhoneVerifyViewModel).phoneInput.emit((obj as CharSequence).toString())
            21 -> (target as HomeNavViewModel).let { viewModel ->
                if (viewModel.selectedTab.latest() != NavTab.LIVECHAT) {
                    viewModel.selectedTab.emit(NavTab.LIVECHAT)
                    viewModel.refresh()
                }
            }
            22 -> (target as ReferralFragment).let { fragment ->
                val referralLink = obj as String
                // A non-empty link opens the share chooser with text/plain content; an empty link
                // shows the referral_link_is_empty message instead.
                if (referralLink.isNotEmpty()) {
                    fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, referralLink)
                    }, null))
                } else {
                    fragment.showMessage(fragment.getString(R.string.referral_link_is_empty))
                }
            }
            23 -> (target as AffiliateGroupViewModel).let { viewModel ->
                viewModel.groupData.latest()?.link?.let { viewModel.shareLink.emit(it) }
            }
            // Shares obj as plain text through a system chooser with no title.
            24 -> (target as OrderDetailActivity).startActivity(Intent.createChooser(Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, obj as String)
                type = "text/plain"
            }, null))
            25 -> (target as PackageViewModel).let { viewModel ->
                val position = obj as Int
                // obj is the chosen rank's position, and it is emitted first. The rank's id
                // follows as a string, so rankId 3 is emitted as "3".
                viewModel.selectedRankPosition.emit(position)
                val packageInfo = viewModel.packageInfo.latest()
                packageInfo?.rankList?.get(position)?.rankId?.let { viewModel.selectedRankId.emit(it.toString()) }
                val packages = ArrayList<Package?>()
                val packageData = viewModel.packageInfo.latest()?.rankList?.get(position)?.packageData
                // Copies each package of the chosen rank into a new list and attaches provider
                // logo drawables for the four known ids. Packages with any other id keep their
                // existing list.
                for (pkg in packageData!!) {
                    // Each provider package id maps to the logos of the lotteries it covers
                    when (pkg?.id) {
                        "MPTSBKW" -> pkg?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.ic_magnum,
                            R.drawable.ic_pmp,
                            R.drawable.ic_toto,
                            R.drawable.ic_sabah,
                            R.drawable.ic_sarawak,
                            R.drawable.ic_sandakan,
                            R.drawable.ic_singapore
                        )
                        "GNL" -> pkg?.providerImageDrawableIdList = arrayListOf(
                            R.drawable.ic_good_4d,
                            R.drawable.ic_lucky_hari_hari,
                            R.drawable.ic_perdana
                        )
                        "H" -> pkg?.providerImageDrawableIdList = arrayListOf(R.drawable.ic_gd_lottery)
                        "E" -> pkg?.providerImageDrawableIdList = arrayListOf(R.drawable.ic_nine_lotto)
                    }
                    // Null and unmatched packages are still added, so packageList keeps the size
                    // and order of packageData.
                    packages.add(pkg)
                }
                viewModel.packageList.emit(packages)
            }
            26 -> (target as ProfileViewModel).reload()
            27 -> (target as CashInLayout).let { layout ->
                val isCashIn = obj as Boolean
                // All four cash-in views follow the same flag; DialogUtils.toVisibility maps the
                // boolean to a visibility value.
                layout.cashInTitle.visibility = DialogUtils.toVisibility(isCashIn)
                layout.cashInAmount.visibility = DialogUtils.toVisibility(isCashIn)
                layout.cashInDivider.visibility = DialogUtils.toVisibility(isCashIn)
                layout.cashInButton.visibility = DialogUtils.toVisibility(isCashIn)
            }
            28 -> (target as FcmViewModel).let { viewModel ->
                viewModel.loadState.emit(LoadState.DISPLAY_LOADING)
                val requestTag = BaseViewModel.authToken()
                viewModel.request(
                    ApiClient.create(AppApi::class.java, requestTag, 60L).getLatestVersion("android"),
                    ResponseHandler(viewModel, 8),
                    ErrorDispatcher(viewModel, 7),
                    false,
                    requestTag
                )
            }
            else -> (target as AppLaunchViewModel).let { viewModel ->
                viewModel.appInitializer.initialize()
                // The same version string is emitted for display and sent in the open_app tracking
                // event. This happens after initialize runs and before launchEvent fires.
                viewModel.versionName.emit("v1.0.3 (8)")
                viewModel.eventTracker.logEvent(AppsFlyerData("open_app", hashMapOf("8pm4d_version_code" to "v1.0.3 (8)")))
                viewModel.launchEvent.emit(Unit)
            }
        }
    }

    /**
     * Labels each tab with the name of the history item at the same position, so target needs at
     * least as many items as there are tabs. A null item gives the tab null text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText((target as ArrayList<HistoryMasterDataCover?>)[position]?.name)
    }
}
