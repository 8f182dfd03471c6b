package unnamed

import com.evneren.eightpm4d.server.response.Promotion
import android.app.Application

class RefreshViewModel(application: Application) : BaseViewModel(application) {

    fun reload() = reloadEvent.emit(Unit)
    val promotions = ValueSubject<List<Promotion?>>()
    val promotionContent = ValueSubject<String>()

    fun fetchData() = reload()
}
