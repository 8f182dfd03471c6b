/*
 * Builds a content view in code and uses it as the layout of both an activity and a fragment.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A content page: its content, and a placeholder shown while there is none. */
class ContentBinding(context: Context) : BindingHolder {
    val contentLayout = FrameLayout(context)
    val placeholderView = View(context).apply { visibility = View.GONE }
    private val rootView = FrameLayout(context).apply {
        addView(contentLayout)
        // The placeholder is added after the content, so when visible it draws over it.
        addView(placeholderView)
    }

    override fun getRoot() = rootView
}

class ContentPage : BaseActivity() {
    /**
     * Lazy, so the views are created on first use, in onCreate after the activity has a context.
     */
    val binding by lazy { ContentBinding(this) }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(binding)
    }
}

class ContentFragment : BaseFragment() {
    override fun inflateBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?) = ContentBinding(inflater.context)
}
