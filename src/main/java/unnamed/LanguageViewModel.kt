/*
 * Holds a CurrencyManager under the name sessionManager, an event for language changes, and
 * HistoryMasterDataCover entries as the language list.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.HistoryMasterDataCover

class LanguageViewModel(application: Application) : BaseViewModel(application) {
    val sessionManager = CurrencyManager()
    val languageChanged = EventEmitter<Unit>()
    val languageList = StateHolder<List<HistoryMasterDataCover?>>(null)
}
