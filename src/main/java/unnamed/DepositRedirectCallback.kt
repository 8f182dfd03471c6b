package unnamed

import android.content.Intent
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity

/** The insufficient-balance dialog: a yes opens the deposit screen. */
class DepositRedirectCallback(private val activity: BaseActivity) : Listener {
    override fun accept(value: Any?) {
        if (value == true) activity.startActivity(Intent(activity, DepositActivity::class.java))
    }
}
