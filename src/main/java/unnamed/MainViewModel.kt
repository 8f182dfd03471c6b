/*
 * A BaseViewModel that also keeps three lateinit view references, and each of them throws if read
 * before it is assigned.
 */
package unnamed

import android.app.Application
import android.view.View

class MainViewModel(application: Application) : BaseViewModel(application) {
    lateinit var contentLayout: View
    lateinit var loadingLayout: View
    lateinit var toolbar: ButtonLoadingBinding
}
