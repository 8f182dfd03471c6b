package unnamed

import android.app.Application

class LanguageViewModel(application: Application) : BaseViewModel(application) {
    val languageList = eo<String>(null)
}
