package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.BetCover

class BetViewModel(application: Application) : BaseViewModel(application) {
    val betParam = ValueSubject<BetParam>()
    val errorMessage = EventEmitter<Int>()
    val betPlacedEvent = EventEmitter<BetCover?>()
}
