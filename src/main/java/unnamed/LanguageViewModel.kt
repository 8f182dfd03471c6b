package unnamed

import android.app.Application

class LanguageViewModel(application: Application) : BaseViewModel(application) {
    val sessionManager = CurrencyManager()
    val languageList = ValueSubject<List<Language?>>()
    val languageChanged = EventEmitter<Unit>()

    data class Language(val id: String?)
    val languageList = eo<String>(null)
}
