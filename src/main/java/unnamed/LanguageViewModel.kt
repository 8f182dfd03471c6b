package unnamed

import android.app.Application

class LanguageViewModel(application: Application) : BaseViewModel(application) {
    val sessionManager = CurrencyManager()
    val languageChanged = EventEmitter<Unit>()
    val languageList = eo<String>(null)
}
