/*
 * Holds a password, its confirmation and that confirmation's validation, along with a list of
 * items and an article event.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.Article
import com.evneren.eightpm4d.util.ValidateModel

class ResetViewModel(application: Application) : BaseViewModel(application) {
    val items = ValueSubject<ArrayList<*>>()
    val password = ValueSubject<String>()
    val confirmPassword = ValueSubject<String>()
    val confirmPasswordValidation = ValueSubject<ValidateModel>()
    val articleEvent = EventEmitter<Article>()

    /**
     * fetchData and refresh both only fire reloadEvent.
     */
    fun fetchData() = reloadEvent.emit(Unit)
    fun refresh() = reloadEvent.emit(Unit)
}
