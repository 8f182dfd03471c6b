package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.BetTwoData

class BetTwoViewModel(application: Application) : BaseViewModel(application) {
    val sessionManager = SessionManager
    val navigator = EventManager
    val balanceLiveData = ValueSubject<String>()
    val placeBetLiveData = ValueSubject<BetTwoData>()
}
