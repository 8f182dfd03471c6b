package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel

class AffiliateGroupViewModel(application: Application) : BaseViewModel(application) {
    val selectedGroup = ValueSubject<SelectableItem>()
    val titleState = ValueSubject<String>()
    val subtitleState = ValueSubject<String>()
    val affiliateGroupValidation = ValueSubject<ValidateModel>()
}
