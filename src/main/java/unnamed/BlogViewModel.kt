package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.AllBlogCover

class BlogViewModel(application: Application, val preferenceRepository: PreferenceRepository, val resourceProvider: ResourceProvider) : BaseViewModel(application) {
    val allBlogCover = ValueSubject<AllBlogCover>()
    val selectedCategoryIndex = ValueSubject<Int>()
    fun fetchData() {
        val tag = authToken()
        request(ServiceFactory.create(AppApi::class.java, tag, 60L).getBlog(), { it.data?.let(allBlogCover::emit) }, { handleError(it, true) }, true, tag)
    }
}
