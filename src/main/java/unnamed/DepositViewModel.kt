package unnamed

import androidx.fragment.app.FragmentManager
import android.app.Application

class DepositViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val depositMethodAdapter = ValueSubject(DepositMethodRepository())
    lateinit var childFragmentManager: FragmentManager
    val packageConfirmedEvent = EventEmitter<Unit>()

    fun getString(id: Int): String = getApplication<Application>().getString(id)
}
