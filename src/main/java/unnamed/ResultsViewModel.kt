package unnamed

import android.app.Application

class ResultsViewModel(application: Application) : BaseViewModel(application) {
    val resultList = ValueSubject<ArrayList<*>>()
}
