package unnamed

import com.evneren.eightpm4d.util.ValidateModel
import android.app.Application

class InputViewModel2(application: Application) : BaseViewModel(application) {
    val amountValidation = ValueSubject<ValidateModel>()
}
