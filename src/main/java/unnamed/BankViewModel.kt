package unnamed

import com.evneren.eightpm4d.util.ValidateModel
import android.app.Application
import com.evneren.eightpm4d.server.response.UserBank

class BankViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val bankList = StateSubject<ArrayList<UserBank>>()
    val inputText = ValueSubject<String>()
    val nameInput = ValueSubject<String>()
    val nameValidation = ValueSubject<ValidateModel>()
}
