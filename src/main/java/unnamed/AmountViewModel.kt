/*
 * Holds one validation result for an amount input.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel

class AmountViewModel(application: Application) : BaseViewModel(application) {
    val amountValidation = ValueSubject<ValidateModel>()
}
