package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel

class AffiliateViewModel(application: Application) : BaseViewModel(application) {
    val mobileValidation = ValueSubject<ValidateModel>()
}
