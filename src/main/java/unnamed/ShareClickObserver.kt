package unnamed

import com.evneren.eightpm4d.R

/** Input checks, picked by kind. */
class ShareClickObserver(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> ValidationHelper.validateRequired(R.string.name_is_required, value as Boolean, null, 2, (target as ReportViewModel).planValidation)
        }
    }
}
