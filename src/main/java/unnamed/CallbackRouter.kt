/*
 * Routes one callback value to a screen, binding or view model chosen by the integer kind. accept
 * casts target and the payload to the types that kind expects. It then updates fields or holders,
 * writes storage, starts an activity or shows a dialog. The same class also acts as a Gson
 * ObjectConstructor, where target must be a Class and construct allocates an instance of it. The
 * pairing of kind and target type is fixed when the router is created, and a mismatch makes the
 * first cast throw ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.SpinnerOutputModel
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.model.CommonDialogModel
import com.evneren.eightpm4d.common.model.Num
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.rebate.ui.activity.AddNewMemberActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.server.response.BetTwoData
import com.evneren.eightpm4d.server.response.ConditionData
import com.evneren.eightpm4d.server.response.GetPackageInfoCover
import com.evneren.eightpm4d.server.response.HistoryData
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * One instance serves a single purpose: kind selects the accept branch, and for construct the
 * target must be a Class.
 */
class CallbackRouter(val target: Any, val kind: Int) :
    Listener, ObjectConstructor<Any> {
    override fun accept(o: Any?) {
        // Each branch starts with an unchecked cast of target and of o, so a wrong target or
        // payload type fails at once with ClassCastException before any state changes.
        when (kind) {
            0 -> {
                target as FormBinding
                val data = o as String

                // Kind 8 does the same thing for AffiliateGroupViewModel: the String payload goes
                // straight into the input field.
                target.input.setEditTextValue(data)

            }

            1 -> {
                target as SliderBinding
                val data = o as ConditionData

                // The three condition values are shown by their toString, with no formatting or
                // rounding.
                target.minimumDepositText.text = data.activeMemberMinimumDeposit.toString()
                target.validTurnoverText.text = data.activeMemberValidTurnover.toString()
                target.totalCommissionText.text = data.totalCommissionActiveMembers.toString()
            }
            2 -> {
                target as AddNewMemberActivity
                target.finish()
            }
            3 -> {
                target as AffiliateViewModel

                val isValid = o as Boolean

                // A true flag is not enough on its own: if a password is present and
                // DateFormatter.isValidPassword rejects it, the invalid-format message is shown
                // with false and the method returns early. Otherwise the required message is shown
                // with the flag as given.
                if (isValid) {
                    val password = target.password.m()
                    if (password != null && !DateFormatter.isValidPassword(password)) {
                        target.passwordValidation.updateValidation(
                            R.string.password_invalid_error_message,
                            false
                        )
                        return
                    }
                }

                target.passwordValidation.updateValidation(R.string.password_is_required, isValid)
                return

            }

            4 -> {
                target as AppUpdateViewModel
                val isUpdate = o as Boolean
                target.updateChecked.f(isUpdate)

            }

            5 -> {
                target as BetOneActivity
                val data = o as SpinnerModel

                // The SpinnerModel goes to the picker under the "OBJECT" key, and kind 13 reads a
                // SpinnerOutputModel back from an "OBJECT" extra of the result intent.
                val intent = Intent(target.activityContext(), SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", data)
                target.startActivity(intent)

            }

            6 -> {
                target as ResetViewModel

                target.fetchData()


            }



            7 -> {
                target as FormValidationViewModel

                // Every reset happens before fetchData, so the fetch runs with both dates set to
                // empty strings and with isRefreshing already set to true.
                target.clearEvent.f(Unit)
                target.startDate.f("")
                target.endDate.f("")
                target.isRefreshing.f(true)
                target.fetchData()

            }




            8 -> {
                target as AffiliateGroupViewModel

                val result = o as String
                target.input.setEditTextValue(result)
            }

            9 -> {
                target as FontSizeViewModel
                val fontSize = o as Float
                // BigDecimal with HALF_UP rounds to two decimals, for example 1.236 becomes 1.24.
                val roundedFontSize = BigDecimal(fontSize.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()

                target.scale.emit(roundedFontSize)
                val previousSize = target.firstBaseSizes.latest()
                val previousFontSizeRangeList = target.firstBaseSizes.latest()
                // Each side of the base pair is multiplied by the rounded scale, and a missing
                // pair counts as 1. For example, scale 1.24 with base (10, 20) emits (12.4, 24.8);
                // with no base it emits (1.24, 1.24).
                target.firstScaledSizes.emit(
                    Pair(
                        roundedFontSize * (previousSize?.first?.toFloat() ?: 1f),
                        roundedFontSize * (previousFontSizeRangeList?.second?.toFloat() ?: 1f)
                    )
                )


            }



            11 -> {
                target as SplashScreenBinding

                val it = o as String
                target.messageText.text = it
            }

            12 -> {
                target as DepositActivity
                val url = o as String
                // The URL is opened by any app that handles ACTION_VIEW; if none does,
                // startActivity throws ActivityNotFoundException.
                target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            13 -> {
                target as TextInputViewModel
                val data = o as Pair<String, Intent?>

                val (type, result) = data
                // Only the "SPINNER_SELECTION" type is acted on; any other type, or a null result
                // intent, leaves the selected gender unchanged.
                if (type == "SPINNER_SELECTION") {

                    var position: Int? = null
                    if (result != null) {
                        // Read the "OBJECT" extra according to the expected model type
                        val modelClass: KClass<*> = SpinnerOutputModel::class
                        // modelClass is always SpinnerOutputModel, so the extra is read as a
                        // Parcelable when that class is Parcelable and is null otherwise. From
                        // Android 13 (TIRAMISU) on, the typed getParcelableExtra overload is used.
                        val extra: Any? = if (modelClass == String::class) {
                            result.getStringExtra("OBJECT")
                        } else if (modelClass == Int::class) {
                            result.getIntExtra("OBJECT", 0)
                        } else if (modelClass == Double::class) {
                            result.getDoubleExtra("OBJECT", 0.0)
                        } else if (modelClass == Boolean::class) {
                            result.getBooleanExtra("OBJECT", false)
                        } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                result.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                            } else {
                                result.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                            }
                        } else {
                            null
                        }
                        position = (extra as? SpinnerOutputModel)?.position
                    }

                    // A null position, either from a missing extra or from one that is not a
                    // SpinnerOutputModel, skips the selection.
                    position?.let { index ->

                        target.genderList.m()?.get(index)?.let {
                            target.selectedGender.f(it)
                        }
                    }
                }
            }


            14 -> {
                target as SettingsViewModel

                val items = o as ArrayList<ToggleableItem>

                // Pass the new items to the current adapter
                val cur = target.adapter.m()

                // With no current adapter, the new items are dropped.
                cur?.setItems(items)
            }


            15->{
                target as RemarkViewModel

                target.isRefreshing.f(true)
                target.fetchData()


            }
            16->{
                target as AnnouncementViewModel
                val checkedState = o as Boolean


                // When checked, the current date formatted as dd-MMM-yyyy is stored together with
                // the announcement-date key, and true is stored with the shown key. When
                // unchecked, an empty string and false are stored instead.
                if (checkedState) {
                    val currentDate = Calendar.getInstance().time
                    val dateFormat = DateFormatter.format(currentDate, "dd-MMM-yyyy")
                    target.sessionManager.storage.put(dateFormat, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                    target.sessionManager.storage.put(true, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")

                } else {
                    target.sessionManager.storage.put("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                    target.sessionManager.storage.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")

                }

                // The dismiss event fires in both cases, after storage is written.
                target.dismissEvent.f(Unit)

            }
            17->{
                target as PartnershipViewModel
                val items = o as ArrayList<ToggleableItem>

                target.itemList.f(items)
            }
            18 -> {
                target as ContactUsViewModel
                val position = o as Int
                // A missing contact list or item passes null on as the selected value.
                target.selectedContactValue.f(
                    target.contactList.m()?.get(
                        position
                    )?.value
                )

            }

            19 -> {
                target as LoginFragment

                val provider = o as String

                // The login work runs in the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                target.lifecycleScope.launch(block = LoginTask(target, provider, null))


            }
            20 -> {
                target as LoginViewModel
                // Each call makes a fresh random UUID and stores its encrypted form as requestId
                // before the loading state is shown.
                target.requestId.f(target.encryptor.encrypt(UUID.randomUUID().toString()))
                target.loadState.f(LoadState.DISPLAY_LOADING)
            }

            21 -> {
                target as MainActivityBinding

                val isLogOut: Boolean = o as Boolean
                // Visibility of the loading view follows isLogOut.
                DialogUtils.setVisible(
                    target.loadingView,
                    isLogOut,
                    false
                )
            }

            22 -> {
                target as FormViewModel
                val position = o as Int
                target.referralList.m()?.get(position)?.let {
                    target.selectedReferral.f(it)

                }
            }

            23->{

                target as SelectionViewModel

                val items = o as ArrayList<SelectionItem>

                // Pass the new items to the current adapter
                val cur = target.selectionAdapter.latest()
                // Like kind 14, a null adapter from latest() means the items are dropped.
                cur?.addItems(items)

            }

            24 -> {
                target as OrderDetailViewModel

                val result = o as BetTwoData
                target.resultEvent.f(Unit)


                // BetTwoData is mapped by position into HistoryData. Fields it lacks are filled
                // with null, empty strings, or Num values of 0, 0.0 or -1. betAmount and orderId
                // each fill two slots.
                target.historyData.emit(
                    HistoryData(
                        result.betAmount, result.apiBetAmount, null, null, result.id, result.orderId,
                        result.status, null, result.betDateTime, result.createdAtTimestamp,
                        null, null, null, null, null, null,
                        result.betAmount, result.orderId, null, result.userId, null,
                        result.jackpotBetData, result.customRoundData, null,
                        "", "", "", Num(0.0), "", "", "",
                        Num(0.0), Num(0), Num(0.0), "", Num(-1), ""
                    )
                )

                // resultEvent fires and historyData is emitted before fetchData starts.
                target.fetchData()

            }

            25 -> {
                target as ProfileActivity
                val data = o as GetPackageInfoCover

                val sponsorId = target.sponsorId.m()

                // Initialize ProfileInfoFragment and set arguments
                val dialogFragment = ProfileInfoFragment()

                val bundle = Bundle().apply {
                    // sponsorId may be null, and it goes in under "STRING" alongside the package
                    // info under "OBJECT".
                    putString("STRING", sponsorId)
                    putParcelable("OBJECT", data)
                }
                dialogFragment.arguments = bundle

                // Show the Dialog Fragment
                DialogUtils.showDialog(dialogFragment, target.supportFragmentManager)

            }

            26 -> {
                target as BankDetailsViewModel

                target.nextEvent.f(Unit)
            }


            27 -> {
                target as LaunchHelper
                val data = o as BaseWebViewModel

                // Prepare to launch the BaseWebViewActivity
                val intent = Intent(target.activityContext(), BaseWebViewActivity::class.java)

                // Add data to the intent
                intent.putExtra("URL", data.url)
                intent.putExtra("TITLE_ID", data.titleId)

                // Start the activity
                target.startActivity(intent)


            }

            28 -> {
                target as OtpFragmentViewModel

                val isValid = o as Boolean

                // Same password check as kind 3, applied to OtpFragmentViewModel.
                if (isValid) {
                    val password = target.password.m()
                    if (password != null && !DateFormatter.isValidPassword(password)) {
                        target.passwordValidation.updateValidation(
                            R.string.password_invalid_error_message,
                            false
                        )
                        return
                    }
                }

                target.passwordValidation.updateValidation(R.string.password_is_required, isValid)
                return

            }

            else -> {
                // Every kind without its own branch, including 10 and anything above 28, ends
                // here, so target must be a BlogFragment.
                target as BlogFragment

                // Shows a logout confirmation with logout and cancel buttons; DialogAction with
                // kind 7 receives the user's choice.
                DialogUtils.showCommonDialog(
                    target.childFragmentManager,
                    CommonDialogModel(
                        target.getString(R.string.logout),
                        target.getString(R.string.confirm_to_logout),
                        target.getString(R.string.logout),
                        target.getString(R.string.cancel),
                        R.drawable.ic_logout_gradient_24dp,
                        true,
                    ),
                    DialogAction(target, 7)
                )
            }
                         }
    }

    override fun construct(): Any {
        val type = target as Class<*>
        try {
            // UnsafeAllocator creates the object without running any constructor, so field
            // initializers and init blocks do not run.
            return UnsafeAllocator.INSTANCE.newInstance(type)

        } catch (e: Exception) {
            // Any allocation failure is wrapped in a RuntimeException that names the type and
            // keeps the original as its cause.
            throw RuntimeException(
                ("Unable to create instance of " + type + ". "
                        + "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args "
                        + "constructor may fix this problem."), e
            )
        }
    }
}
