package unnamed

import android.app.Application

class InputViewModel(application: Application) : BaseViewModel(application) {
    val inputText = ValueSubject<String>()
}
