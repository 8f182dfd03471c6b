package unnamed

import android.widget.Toast
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.server.response.Currency

class TransferClickAction(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            26 -> (target as InputViewModel).transfer()
        }
    }
}

class AmountStateRenderer(private val binding: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> ((binding as TransferBinding).firstField as CustomSpinnerEditText).error = (value as String).ifEmpty { null }
        }
    }
}

class CurrencyRenderer(private val binding: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            4 -> ((binding as TransferBinding).secondField as CustomSpinnerEditText).prefixText = (value as Currency).mobileCode
        }
    }
}

class StatusRenderer(private val kind: Int, private val binding: Any, private val host: Any) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            6 -> ((binding as TransferBinding).secondField as CustomSpinnerEditText).error = (value as String).ifEmpty { null }
        }
    }
}

class MessageRenderer(private val kind: Int, private val binding: Any, private val host: Any) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            6 -> if ((value as String).isNotEmpty()) Toast.makeText(host as BaseActivity, value, Toast.LENGTH_LONG).show()
        }
    }
}
