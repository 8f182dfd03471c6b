/*
 * Loads the currency list from stored master data and emits it with the index of the stored
 * selection, with loadingEvent set to true before and false after.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.MasterDataCover

/** The currencies of the master data, with the session's one selected. */
class CurrencyViewModel(application: Application) : BaseViewModel(application) {
    val lifecycleDisposable = ValueSubject<Lifecycle>()
    val currentRegister = ValueSubject<Pair<Int, List<Currency?>>>()
    val selectCurrency = EventEmitter<Int>()
    val loadingEvent = ValueSubject<Boolean>()
    val finishEvent = EventEmitter<Unit>()

    fun getCurrencyList() {
        loadingEvent.emit(true)
        val store = PreferenceRepository.instance
        val list = store?.getObject(PreferenceRepository.MASTER_DATA, MasterDataCover::class.java)?.currencyList.orEmpty()
        val selected = CurrencyManager().selectedCurrency()
        // indexOfFirst gives -1 when nothing matches; for example, a list A, B with B selected
        // emits (1, list). With no selection, the first item whose currency is null, or a null
        // item, matches.
        currentRegister.emit(list.indexOfFirst { it?.currency == selected?.currency } to list)
        loadingEvent.emit(false)
    }
    val masterDataHolder get() = SessionManager
    val currencyList = ValueSubject<ArrayList<Currency?>>()
    val selection = CountrySelection()
}
