package unnamed

import android.app.Application

class AffiliateViewModel(application: Application) : BaseViewModel(application) {
    val textInput = ValueSubject<String>()
}
