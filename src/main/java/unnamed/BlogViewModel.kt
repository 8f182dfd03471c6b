package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.AllBlogCover

class BlogViewModel(application: Application, val preferenceRepository: PreferenceRepository, val resourceProvider: ResourceProvider) : BaseViewModel(application) {
    val allBlogCover = ValueSubject<AllBlogCover>()
    val selectedCategoryIndex = ValueSubject<Int>()
    fun fetchData() = reloadEvent.emit(Unit)
}
