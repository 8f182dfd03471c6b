package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData
import com.evneren.eightpm4d.module.rebate.model.AffiliateGroupModel

class AffiliateGroupViewModel(application: Application) : BaseViewModel(application) {
    val affiliateGroup = eo<AffiliateGroupModel>(null)
    val selectedGroup = eo<GetAffiliateGroupData>(null)
    val groupValidation = ValueSubject<ValidateModel>()
    val changedEvent = EventEmitter<Unit>()

class AffiliateGroupViewModel(application: Application) : BaseViewModel(application) {
    val selectedGroup = ValueSubject<SelectableItem>()
    val titleState = ValueSubject<String>()
    val subtitleState = ValueSubject<String>()
    val affiliateGroupValidation = ValueSubject<ValidateModel>()
}
