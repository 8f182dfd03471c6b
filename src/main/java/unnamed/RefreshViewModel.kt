package unnamed

import com.evneren.eightpm4d.server.response.Promotion
import android.app.Application

class RefreshViewModel(application: Application) : BaseViewModel(application) {

    /**
     * reload does nothing beyond calling fetchData again.
     */
    fun reload() = fetchData()
    val promotions = ValueSubject<List<Promotion?>>()
    val promotionContent = ValueSubject<String>()

    /**
     * Loads the promotion list and publishes it on promotions.
     */
    fun fetchData() {
        val tag = authToken()
        // Null data leaves promotions as it was, and failures go to handleError with true.
        request(ServiceFactory.create(AppApi::class.java, tag, 60L).getPromotions(), { it.data?.let(promotions::emit) }, { handleError(it, true) }, true, tag)
    }
}
