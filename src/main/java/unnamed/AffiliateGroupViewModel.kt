/*
 * Holds an affiliate group screen's state. The group model and the chosen group are StateHolders,
 * next to title texts, a validation result, a bound spinner input, and events for changes and
 * share links.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.rebate.model.AffiliateGroupModel
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData
import com.evneren.eightpm4d.util.ValidateModel

open class AffiliateGroupViewModel(application: Application) : BaseViewModel(application) {
    val affiliateGroup = StateHolder<AffiliateGroupModel>(null)
    val selectedGroup = StateHolder<GetAffiliateGroupData>(null)
    /**
     * An alias that reads the same subject as affiliateGroupValidation.
     */
    val groupValidation get() = affiliateGroupValidation
    val changedEvent = EventEmitter<Unit>()
    val titleState = ValueSubject<String>()
    val subtitleState = ValueSubject<String>()
    val affiliateGroupValidation = ValueSubject<ValidateModel>()
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var input: CustomSpinnerEditText
    val groupData = ValueSubject<GetAffiliateGroupData>()
    val shareLink = EventEmitter<String>()
}
