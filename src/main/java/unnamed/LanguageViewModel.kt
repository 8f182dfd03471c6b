package unnamed

import android.app.Application

class LanguageViewModel(application: Application) : BaseViewModel(application) {
    val sessionManager get() = SessionManager
    val languageList = eo<String>(null)
}
