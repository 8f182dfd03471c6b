/*
 * Holds the loaded bank list, whose entries may be null.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.Bank

class BankListViewModel(application: Application) : BaseViewModel(application) {
    val bankList = ValueSubject<ArrayList<Bank?>>()
}
