package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.GetPackageInfoCover

class BetTwoDataViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val packageInfo = ValueSubject<GetPackageInfoCover>()
}
