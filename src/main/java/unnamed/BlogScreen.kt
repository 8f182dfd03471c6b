package unnamed

import org.koin.android.ext.android.inject

/** A screen of blog categories; a category tap goes out on [resourceProvider]'s events. */
open class BlogScreen : BaseActivity() {
    @JvmField
    val resourceProvider: Lazy<ResourceProvider> = inject()
}
