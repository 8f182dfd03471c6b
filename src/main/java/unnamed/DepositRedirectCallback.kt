/*
 * Turns a confirmed dialog into navigation.
 */
package unnamed

import android.content.Intent
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity

/** The insufficient-balance dialog was confirmed: opens the deposit screen. */
class DepositRedirectCallback(private val activity: BetOneActivity) : Listener {
    /**
     * The value is ignored; every accept starts DepositActivity with an explicit intent from the
     * bet screen.
     */
    override fun accept(value: Any?) = activity.startActivity(Intent(activity, com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity::class.java))
}
