/*
 * Holds the chosen bank and the typed account number.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.Bank

class BankAccountViewModel(application: Application) : BaseViewModel(application) {
    val selectedBank = ValueSubject<Bank>()
    val accountNumber = ValueSubject<String>()
}
