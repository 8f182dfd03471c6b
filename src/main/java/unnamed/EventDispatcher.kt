/*
 * Routes callback values to many screens, view models and views. Each EventDispatcher holds an
 * owner and an integer tag, and accept uses the tag to pick a branch. That branch casts owner and
 * the incoming value to fixed types, then sets observable value fields, starts activities or shows
 * dialogs. The same object implements ErrorHandler's target by returning owner, and serves as a
 * Tasks continuation that returns owner as an already completed result. Two branches chain across
 * screens: tag 23 opens a TransferFragment carrying a ReferralUser, and tag 25, with that fragment
 * as owner, forwards a string to TransferActivity and dismisses the dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.eightpm4d.module.home.model.HomeMenuModel
import com.evneren.eightpm4d.module.main.ui.activity.BlogActivity
import com.evneren.eightpm4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.rebate.model.AffiliateGroupModel
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.TransferActivity
import com.evneren.eightpm4d.server.response.BetTwoData
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.ReferralUser
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Pairs an owner with a tag, and the pair must match what accept expects for that tag. Each branch
 * casts owner and t without checks, so a mismatched pair throws ClassCastException on its first
 * delivery.
 */
class EventDispatcher(
    val owner: Any?,
    val tag: Int
) : ResultConsumer2, ErrorHandler, SuccessContinuation<com.google.firebase.remoteconfig.internal.b?, com.google.firebase.remoteconfig.internal.c.a> {

    /**
     * Only tag decides the branch. Branches that cast t to Unit do so just to require that the
     * event carries no data.
     */
    override fun accept(t: Any?) {

        when (this.tag) {
            0 -> {
                owner as AppUpdateViewModel
                t as Unit
                owner.preferences.save(null as String?, "SKIP_UPDATE")
                owner.dismissEvent.value = Unit
            }

            1 -> {
                owner as BaseActivity
                // LOADING shows the API loader. ERROR and FAILURE show the unknown-error UI.
                // EMPTY, TIMEOUT and NO_NETWORK dismiss the loader. SUCCESS, any other state and
                // null reach the empty else and change nothing.
                val it = t as LoadState?

                when (it) {
                    LoadState.LOADING -> {
                        try {
                            // The UI call is posted with runOnUiThread, so accept may be called
                            // off the main thread. An exception thrown while posting is caught and
                            // its message read and dropped, so it does not leave accept.
                            owner.runOnUiThread { owner.showApiLoading() }
                        } catch (ex: Exception) {
                            ex.message
                        }
                    }

                    LoadState.ERROR -> {
                        try {
                            owner.runOnUiThread { owner.showUnknownError() }
                        } catch (ex: Exception) {
                            ex.message
                        }
                    }

                    LoadState.EMPTY -> {
                        try {
                            owner.runOnUiThread { owner.dismissLoading() }
                        } catch (ex: Exception) {
                            ex.message
                        }
                    }

                    LoadState.FAILURE -> {
                        try {
                            owner.runOnUiThread { owner.showUnknownError() }
                        } catch (ex: Exception) {
                            ex.message
                        }
                    }

                    LoadState.TIMEOUT -> {
                        try {
                            owner.runOnUiThread { owner.dismissLoading() }
                        } catch (ex: Exception) {
                            ex.message
                        }
                    }

                    LoadState.NO_NETWORK -> {
                        try {
                            owner.runOnUiThread { owner.dismissLoading() }
                        } catch (ex: Exception) {
                            ex.message
                        }
                    }

                    else -> {
                    }
                }
            }

            2 -> {
                owner as BetTwoViewModel
                t as Unit
                owner.resultEvent.value = Unit
            }

            3 -> {
                owner as BetTwoActivity
                val it = t as BetTwoData
                // Hands the BetTwoData to OrderDetailActivity under the OBJECT key, then finishes
                // the bet screen so Back does not return to it.
                owner.startActivity(Intent(owner.activityContext(), OrderDetailActivity::class.java).putExtra("OBJECT", it))
                owner.finish()
            }

            4 -> {
                owner as BetLoadingViewModel
                t as Unit
                owner.setLoading(true)
            }

            5 -> {
                owner as BlogActivity
                val it = t as Int
                // Jumps the pager to the delivered page index with smooth scrolling turned off.
                owner.binding.viewPager.setCurrentItem(it, false)
            }

            6 -> {
                owner as FormValidationViewModel
                t as Unit
                // Sets the refreshing flag before fetchData, so the flag is already on when the
                // fetch begins.
                owner.isRefreshing.value = true
                owner.fetchData()
            }

            7 -> {
                owner as AffiliateGroupViewModel
                val it = t as AffiliateGroupModel
                owner.affiliateGroup.value = it
            }

            8 -> {
                owner as FontSizeViewModel
                val value = (t as Float).toDouble()
                // BigDecimal(double) rounds the exact binary value. For example, t = 1.237f
                // becomes 1.24 and 1.125f becomes 1.13, but 1.005f is stored as 1.00499… and
                // becomes 1.0.
                val scale2 = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toFloat()
                owner.scale.value = scale2
                // Scales a base pair by the rounded factor, and a null pair or null component
                // counts as 1. With scale 1.24, (14, 20) gives about (17.36, 24.8), and a null
                // pair gives (1.24, 1.24).
                fun calc(pair: Pair<Number, Number>?): Pair<Float, Float> {
                    val first = (pair?.first)?.toFloat() ?: 1f
                    val second = (pair?.second)?.toFloat() ?: 1f
                    return Pair(first * scale2, second * scale2)
                }
                // Both scaled pairs are recomputed from their unscaled bases each time, so
                // successive scale changes do not compound.
                owner.firstScaledSizes.value = calc(owner.firstBaseSizes.value)
                owner.secondScaledSizes.value = calc(owner.secondBaseSizes.value)
            }

            11 -> {
                owner as CustomAppNameAndIconActivity
                val it = t as ArrayList<String>
                // If the adapter value is still null, the delivered list is dropped.
                owner.adapter.value?.setData(it)
            }

            12 -> {
                owner as CustomSplashScreenActivity
                t as Unit
                owner.startActivity(
                    Intent(owner.activityContext(), MainActivity::class.java),
                )
                // Finishing the splash screen keeps it off the back stack behind MainActivity.
                owner.finish()
            }

            13 -> {
                owner as DepositActivity
                t as Unit
                // Opens MainActivity through Navigator with no extras, then closes the deposit
                // screen.
                Navigator.open(owner, MainActivity::class.java, null)
                owner.finish()
            }

            14 -> {
                owner as TextInputViewModel
                val it = t as Boolean
                // Forwards the Boolean with the date-of-birth message resource into
                // owner.validation. Tag 27 makes the same call for the OTP field.
                ValidationHelper.validateRequired(R.string.dob_is_required, it, null, 2, owner.validation)
            }

            15 -> {
                owner as LoadingHandler
                t as Unit
                owner.binding.loadingLayout.setVisibility(View.VISIBLE)
            }

            16 -> {
                owner as RemarkViewModel
                t as Unit
                // Clears the refreshing flag before calling refresh.
                owner.isRefreshing.value = false
                owner.refresh()
            }

            17 -> {
                owner as StatusViewBinding
                val it = t as String
                owner.statusTextView.text = it
            }

            18 -> {
                owner as HomeViewModel
                t as Unit
                // Reloads the session first, so the login flag, scrolling message and menu below
                // read the current stored values.
                owner.sessionManager.reload()
                val accessToken = owner.sessionManager.getUserCover()?.accessToken
                // A null user cover, a null token or an empty token all count as logged out.
                owner.isLoggedIn.value = !accessToken.isNullOrEmpty()
                // Missing CMS data or a missing message yields an empty string, never null.
                owner.scrollingMessage.value = owner.sessionManager.getCmsData()?.scrollingMessage ?: ""
                val menuList = FieldList.of(
                    HomeMenuModel(R.string.bet_now, R.drawable.ic_home_bet_one, HomeMenuType.BET_1),
                    HomeMenuModel(R.string.bet_2, R.drawable.ic_home_bet_two, HomeMenuType.BET_2),
                    HomeMenuModel(R.string.bet_3, R.drawable.ic_home_bet_three, HomeMenuType.BET_3),
                    HomeMenuModel(R.string.order, R.drawable.ic_home_history, HomeMenuType.ORDERS),
                    HomeMenuModel(R.string.result, R.drawable.ic_home_result, HomeMenuType.RESULT),
                    HomeMenuModel(R.string.live_result, R.drawable.ic_home_live_result, HomeMenuType.LIVE_RESULT),
                )

                // The referral entry is shown only when the CMS data says affiliate mode is off
                if (owner.sessionManager.getCmsData()?.isAffiliate == false) {
                    menuList.add(
                        HomeMenuModel(
                            R.string.referral,
                            R.drawable.ic_home_referral_40dp,
                            HomeMenuType.REFERRAL
                        )
                    )
                }

                // The published list has six entries, or seven with referral last. Null CMS data
                // or a null isAffiliate also leaves referral out, because only an explicit false
                // adds it.
                owner.menuItems.value = menuList

                val scheduler = AppSchedulers.computation
                Objects.requireNonNull(TimeUnit.SECONDS, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Both interval arguments evaluate to 1, since max(0, 1) is 1. Each emission is
                // mapped through PhoneValidator.DEFAULT and delivered to a ReloadObserver built
                // with tickerText and tag 19, and the pair is handed to owner.track.
                owner.track(
                    IntervalObservable(Math.max(0L, 1L), Math.max(0L, 1L), scheduler).map(PhoneValidator.DEFAULT),
                    ReloadObserver(owner.tickerText, 19),
                )
                // Polling starts only after the session values, menu and ticker are in place.
                owner.startPolling()
            }

            19 -> {
                owner as LoginViewModel
                t as Unit
                owner.loadState.value = LoadState.SUCCESS
            }

            20 -> {
                owner as MainActivity
                val it = t as String
                val dataString = Uri.parse(it)
                // Opens the delivered string as a URI with ACTION_VIEW. If no activity handles it,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                owner.startActivity(Intent(Intent.ACTION_VIEW, dataString))
            }

            21 -> {
                owner as ClickViewModel
                t as Unit
                owner.onClick()
            }

            22 -> {
                owner as FormViewModel
                t as Unit
                owner.inputText.value = ""
            }

            23 -> {
                owner as ReferralFragment
                val it = t as ReferralUser
                DialogUtils.show(
                    TransferFragment().apply {
                        arguments = Bundle().apply {
                            this.putParcelable("OBJECT", it)
                        }
                    },
                    owner.childFragmentManager,
                )
            }

            24 -> {
                owner as BankDetailsViewModel
                t as Unit
                val user = owner.profile.value
                val username = user?.username
                // A null profile or username leaves the previous text in place.
                if (username != null) {
                    owner.usernameText.value = username
                }
            }

            25 -> {
                owner as TransferFragment
                val it = t as String
                owner.startActivity(
                    Intent(owner.requireContext(), TransferActivity::class.java).putExtra(
                        "STRING",
                        it,
                    ),
                )
                // dismissAllowingStateLoss does not throw if the fragment's state has already been
                // saved.
                owner.dismissAllowingStateLoss()
            }

            26 -> {
                owner as OtpViewModel
                val it = t as String
                // Each delivery creates a new MainScope, so OtpSubmitBlock runs in a coroutine on
                // the main dispatcher.
                MainScope().launch { OtpSubmitBlock(owner, it, null).run() }
            }

            27 -> {
                owner as OtpFragmentViewModel
                val it = t as Boolean
                ValidationHelper.validateRequired(R.string.otp_is_required, it, null, 2, owner.validationResult)
            }

            28 -> {
                owner as CacheViewModel
                t as Unit
                owner.closeEvent.value = Unit
            }

            else -> {
                // Every tag not matched above, such as 9, 10 or 29, lands here and treats owner as
                // CurrencyViewModel and t as Currency.
                owner as CurrencyViewModel
                val it = t as Currency
                // Only the currency's mobileCode and flag are passed to the selection.
                owner.selection.select(it.mobileCode, it.flag)
            }
        }

    }

    /**
     * Ignores the lookup scope and always answers with owner, even when owner is null.
     */
    override fun target(scope: LookupScope?): Any? = owner

    override fun then(arg: com.google.firebase.remoteconfig.internal.b?): Task<com.google.firebase.remoteconfig.internal.c.a> {
        // Ignores arg and returns a completed Task holding owner. This use requires an owner of
        // the continuation's result type, otherwise the cast throws.
        return Tasks.forResult(owner as com.google.firebase.remoteconfig.internal.c.a)
    }
}
