/*
 * Runs one of many unrelated actions, chosen by the integer kind fixed when the object is built,
 * and casts both target and the callback argument to the types that branch expects. accept covers
 * UI and view-model reactions: it updates bindings, emits into view-model streams, starts or
 * finishes activities, switches launcher components and requests permissions. The longer branches
 * are delegated to the private extension functions at the bottom. construct serves the Gson
 * object-constructor role and needs target to be a Type. An instance works only for the role its
 * kind and target were created for, because a mismatched pair fails with ClassCastException at the
 * first cast.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.eightpm4d.server.response.AppVersionCover
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

// Dispatches a callback to one of several targets, selected by kind.
@Suppress("UNCHECKED_CAST")
class ConsumerDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : ResultConsumer2,
    ObjectConstructor<Any>, Callbacks.ResultHandler {
    /**
     * Every branch casts p0 and target without checks, so a wrong type throws ClassCastException.
     * Kinds that have no branch of their own fall through to the final else branch.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> {
                val binding = target as AddCommissionPlanBinding
                // p0 is cast to a non-null Double. The slider range becomes 0 up to that value, so
                // 12.5 gives a range of 0..12.5.
                val value = p0 as Double
                binding.commissionSlider.valueFrom = 0f
                binding.commissionSlider.valueTo = value.toFloat()
            }
            1 -> {
                val binding = target as AddNewMemberBinding
                val item = p0 as Currency
                binding.mobileEditText.setMobileCode(item.mobileCode, item.flag)
            }
            2 -> {
                val viewModel = target as AppUpdateViewModel
                val response = p0 as AppVersionCover
                viewModel.coverLiveData.emit(response)
                // A null or false forceUpdate picks latestVer. The version is read back through
                // coverLiveData.latest() right after the emit, so it comes from whatever that
                // stream holds at that moment. When the chosen version is null, nothing is
                // emitted.
                val version = if (viewModel.forceUpdate.latest() == true) {
                    viewModel.coverLiveData.latest()?.forceUpdateVer
                } else {
                    viewModel.coverLiveData.latest()?.latestVer
                }
                if (version != null) {
                    viewModel.updateVersion.emit(version)
                }
            }
            3 -> {
                val fragment = target as RefreshableFragment
                // A null state matches none of the cases and reaches the empty else branch.
                val state = p0 as LoadState?
                when (state) {
                    LoadState.LOADING -> {
                        try {
                            // The activity check keeps requireActivity from throwing on a detached
                            // fragment. The catch swallows anything thrown by the check or by
                            // posting the update.
                            if (fragment.activity != null) {
                                fragment.requireActivity().runOnUiThread { fragment.setLoading(true) }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    LoadState.DISPLAY_LOADING -> {
                        try {
                            if (fragment.activity != null) {
                                fragment.requireActivity()
                                    .runOnUiThread { fragment.setDisplayLoading(true) }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    // SUCCESS undoes the DISPLAY_LOADING indicator, and ERROR below undoes the
                    // LOADING one. Each terminal state also stops the swipe-refresh spinner
                    // directly, outside runOnUiThread.
                    LoadState.SUCCESS -> {
                        fragment.swipeRefresh?.setRefreshing(false)
                        try {
                            if (fragment.activity != null) {
                                fragment.requireActivity()
                                    .runOnUiThread { fragment.setDisplayLoading(false) }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    LoadState.ERROR -> {
                        fragment.swipeRefresh?.setRefreshing(false)
                        try {
                            if (fragment.activity != null) {
                                fragment.requireActivity().runOnUiThread { fragment.setLoading(false) }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    // EMPTY and CONTENT only toggle the empty view and leave both loading flags as
                    // they are.
                    LoadState.EMPTY -> {
                        fragment.swipeRefresh?.setRefreshing(false)
                        try {
                            if (fragment.activity != null) {
                                fragment.requireActivity()
                                    .runOnUiThread { fragment.setEmpty(true) }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    LoadState.CONTENT -> {
                        fragment.swipeRefresh?.setRefreshing(false)
                        try {
                            if (fragment.activity != null) {
                                fragment.requireActivity()
                                    .runOnUiThread { fragment.setEmpty(false) }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    else -> {}
                }
            }
            4 -> {
                val viewModel = target as BetTwoViewModel
                // p0 is ignored, and every callback produces one Unit event.
                viewModel.triggerEvent.emit(Unit)
            }
            5 -> {
                (target as BetTwoBinding).betLayout.setVisibility(
                    DialogUtils.toVisibility(p0 as Boolean)
                );
            }
            6 -> {
                (target as RxViewModel).fetchData()
            }
            7 -> {
                val viewModel = target as ToggleViewModel
                // This mutates selectable on the item currently held. Nothing happens when
                // toggleItem holds no value.
                val value = p0 as Boolean;
                val current = viewModel.toggleItem.latest()
                if (current != null) {
                    current.selectable = value;
                }
            }
            8 -> {
                val viewModel = target as FormViewModel;
                // Both fields are checked before deciding, so both error events can fire in one
                // pass, and a null value counts as empty. For example, first "" and second "abc"
                // emit only firstFieldError and skip the fetch.
                var formValid = true;
                if (viewModel.firstField.latest()?.isEmpty() ?: true) {
                    viewModel.firstFieldError.emit(Unit);
                    formValid = false;
                }
                if (viewModel.secondField.latest()?.isEmpty() ?: true) {
                    viewModel.secondFieldError.emit(Unit);
                    formValid = false;
                }
                if (formValid) {
                    viewModel.progressVisible.emit(true);
                    viewModel.fetchData();
                }
            }
            9 -> {
                val binding = target as AffiliateGroupBinding
                val result = p0 as GetAffiliateGroupData
                binding.groupNameInput.setEditTextValue(result.name)
            }
            10 -> {
                val viewModel = target as FontSizeViewModel
                val value = viewModel.fontSize.latest();
                if (value != null) {
                    val size = viewModel.displaySize.latest();
                    // The size drops by one step only while it is above minSize, and a missing
                    // displaySize counts as a minimum of 0 and a step of 0. For example, value 16,
                    // min 12 and step 2 emit 14, while value 12 emits nothing.
                    if (value > (size?.minSize ?: 0f)) {
                        viewModel.adjustedSize.emit(value - (viewModel.displaySize.latest()?.stepSize ?: 0f));
                    }
                }
            }
            12 -> {
                (target as CustomAppNameAndIconActivity).applyLauncherEntry(p0 as Int);
            }
            13 -> {
                (target as CustomSplashScreenActivity).requestNotificationPermission();
            }
            14 -> {
                (target as DepositActivity).openHistory();
            }
            15 -> {
                val viewModel = target as DepositViewModel
                // The index is emitted before the gateway lookup. loadGatewayDetails receives the
                // index as text even when no gateway list is held.
                val index = p0 as Int;
                viewModel.selectedIndex.emit(index);
                val selected = viewModel.paymentGateways.latest();
                if (selected != null) {
                    val item = selected[index];
                    if (item != null) {
                        viewModel.selectedGateway.emit(item);
                    }
                }
                // This call runs whether or not a gateway item was found and emitted above.
                viewModel.loadGatewayDetails(index.toString());
            }
            16 -> {
                val viewModel = target as SettingsViewModel;
                val value = p0 as Boolean;
                val current = viewModel.settingsItem.latest()
                if (current != null) {
                    current.selectable = value;
                }
            }
            17 -> {
                val viewModel = target as RemarkViewModel;
                viewModel.progressVisible.emit(true);
                viewModel.fetchData();
            }
            18 -> {
                val fragment = target as ContentFragment;
                // The content stays visible only for SUCCESS or DISPLAY_LOADING. Every other
                // state, including null, hides it.
                val state = p0 as LoadState?;
                (fragment.binding as ContentBinding).contentLayout.setVisibility(
                    if (state == LoadState.SUCCESS || state == LoadState.DISPLAY_LOADING)
                        android.view.View.VISIBLE else android.view.View.GONE
                );
            }
            19 -> {
                val viewModel = target as PartnershipViewModel;
                val index = p0 as Int;
                // getOrNull means that an out-of-range index, a missing list and an empty link all
                // lead to the error message instead of an exception.
                val linkUrl = viewModel.partnerships.latest()?.getOrNull(index)?.linkUrl
                if (!linkUrl.isNullOrEmpty()) {
                    viewModel.openLinkEvent.emit(linkUrl);
                } else {
                    viewModel.errorMessage.emit("Unexpected error");
                }
            }
            20 -> {
                val viewModel = target as LoginViewModel;
                // The login event goes out before the loading state, so observers see the request
                // start and then the loading indicator.
                viewModel.loginEvent.emit(Unit);
                viewModel.loadState.emit(LoadState.DISPLAY_LOADING);
            }
            21 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity.activityContext(), ProfileActivity::class.java))
            }
            22 -> {
                (target as ClickViewModel).clickEvent.emit(Unit)
            }
            24 -> {
                val viewModel = target as InputViewModel
                // Unlike kinds 8 and 17, this branch hides progress before fetching.
                viewModel.progressVisible.emit(false)
                viewModel.fetchData()
            }
            25 -> {
                val viewModel = target as SelectionViewModel;
                // This is an unchecked generic cast, so a list holding other element types fails
                // only when its elements are used. Nothing is submitted when no adapter is held.
                val items = p0 as ArrayList<SelectionItem>;
                val current = viewModel.selectionAdapter.latest()
                if (current != null) {
                    current.submitList(items);
                }
            }
            26 -> {
                val viewModel = target as OrderDetailViewModel
                // The copy event fires only when order text is present.
                val order = viewModel.orderText.latest()
                if (order != null) {
                    viewModel.copyTextEvent.emit(order)
                }
            }
            27 -> {
                (target as ProfileActivity).confirmRemoveBankDetails(p0 as Int);
            }
            28 -> {
                val viewModel = target as BankDetailsViewModel;
                viewModel.loadState.emit(LoadState.DISPLAY_LOADING);
                // The token is read once and passed both to the service factory and to request, so
                // both use the same value.
                val token = BaseViewModel.authToken()
                viewModel.request(
                    ServiceFactory.create(BankDetailsService::class.java, token, 60L)
                        .getBankDetails(),
                    ApiSuccessConsumer(viewModel, 4),
                    ApiErrorConsumer(viewModel, 4),
                    false,
                    token
                );
            }
            else -> {
                // Any kind without its own branch lands here, including 11, 23 and every value
                // above 28, and assumes target is a LaunchHelper. Finishing the hosting activity
                // after starting MainActivity removes the launch screen from the back stack.
                val fragment = target as LaunchHelper
                fragment.startActivity(Intent(fragment.activityContext(), MainActivity::class.java))
                fragment.requireActivity().finish()
            }
        }
    }

    // Builds an empty EnumSet for the element type of a parameterized EnumSet type.
    override fun construct(): Any {
        // Only a parameterized type whose first argument is a concrete Class succeeds.
        // EnumSet<Color> yields an empty EnumSet of Color. A raw EnumSet, a wildcard or a
        // type-variable argument throws JsonIOException, and a target that is not a Type fails the
        // cast.
        val elementType = target as Type
        if (elementType is ParameterizedType) {
            val type = elementType.actualTypeArguments[0]
            if (type is Class<*>) {
                // The cast to Class<Nothing> only satisfies the Enum bound of noneOf and does not
                // change which class is used.
                return EnumSet.noneOf(type as Class<Nothing>)
            }
            throw JsonIOException("Invalid EnumSet type: $elementType")
        }
        throw JsonIOException("Invalid EnumSet type: $elementType")
    }

    //region CustomAppNameAndIconActivity extensions
    // Enables only the launcher entry at the selected index and disables the others.
    private fun CustomAppNameAndIconActivity.applyLauncherEntry(selectedIndex: Int) {
        val basePackage = "com.evneren.eightpm4d".replace(".staging", "")
        // Array order defines the index mapping. selectedIndex 2 enables the third name and
        // disables the other three, and an index outside 0..3 disables all four.
        val activityNames = arrayOf(
            "$basePackage.module.authenticate.ui.activity.SplashScreenActivity",
            "$basePackage.CustomGmailLauncherActivity",
            "$basePackage.CustomCameraLauncherActivity",
            "$basePackage.CustomGameLauncherActivity"
        )
        // Every entry is written on each call, so switching entries needs no knowledge of which
        // one was enabled before.
        activityNames.forEachIndexed { index, activityName ->
            enableComponent(selectedIndex == index, activityName)
        }
    }

    private fun CustomAppNameAndIconActivity.enableComponent(enable: Boolean, activityName: String) {
        // DONT_KILL_APP asks the package manager not to stop the running app when the component
        // state changes.
        val newState =
            if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        packageManager.setComponentEnabledSetting(
            ComponentName(
                activityContext(),
                activityName
            ), newState, PackageManager.DONT_KILL_APP
        )
    }
    //endregion

    //region CustomSplashScreenActivity extensions
    private fun CustomSplashScreenActivity.requestNotificationPermission() {
        // On API 33 and above without a POST_NOTIFICATIONS grant, the permission is requested with
        // request code 1 and continueEvent is not emitted on that path. On older versions, or once
        // the permission is granted, the flow continues at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            PermissionChecks.check(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionRequests.request(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        } else {
            continueEvent.emit(Unit)
        }
    }
    //endregion

    //region DepositActivity extensions
    private fun DepositActivity.openHistory() {

        // Calling finish after starting history drops the deposit screen, so back navigation from
        // history skips it.
        startActivity(Intent(activityContext(), HistoryActivity::class.java))
        finish()

    }
    //endregion

    //region ProfileActivity extensions
    private fun ProfileActivity.confirmRemoveBankDetails(position: Int) {
        // The row position goes to RemoveBankDetailsListener, so the dialog result can refer to
        // the right bank entry.
        DialogUtils.showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                getString(R.string.remove_bank_details),
                getString(R.string.confirm_to_remove),
                getString(R.string.yes),
                getString(R.string.no),
                R.drawable.ic_remove_bank_gradient_24dp,
                true
            ),
            RemoveBankDetailsListener(this, position)
        )
    }
    //endregion
}
