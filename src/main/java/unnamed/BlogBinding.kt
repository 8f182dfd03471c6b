package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evneren.eightpm4d.module.main.ui.activity.BlogActivity
import com.evneren.eightpm4d.server.response.Category
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The blog screen: category tabs over a pager. */
class BlogBinding(context: Context) : BindingHolder {
    val tabLayout = TabLayout(context)
    val viewPager = ViewPager2(context).apply { id = View.generateViewId() }
    private val rootView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(tabLayout)
        addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    override fun getRoot() = rootView
}

/** Shows the selected category's name as the screen title. */
class BlogPageChangeCallback(
    private val binding: BlogBinding,
    private val activity: BlogActivity,
    private val categories: List<Category?>,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.title = categories.getOrNull(position)?.name
    }
}

class BlogTabConfigurator(
    private val binding: BlogBinding,
    private val activity: BlogActivity,
    private val categories: List<Category?>,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = categories[position]?.name
    }
}

/** One blog page: the articles of the category in "STRING" (all of them for an empty key) from "LIST"; an article's tap opens its category's page. */
class BlogListFragment : BaseFragment() {
    override fun inflateBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?): BindingHolder? {
        val key = arguments?.getString("STRING")
        @Suppress("DEPRECATION")
        val articles = arguments?.getParcelableArrayList<com.evneren.eightpm4d.server.response.Article>("LIST").orEmpty()
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        for (article in articles.filter { key.isNullOrEmpty() || it.category == key }) {
            list.addView(android.widget.TextView(inflater.context).apply {
                text = article.title
                setPadding(32, 32, 32, 32)
                setOnClickListener { CategoryClickHandler(requireActivity() as BlogScreen, Category(article.category, null)).invoke(it) }
            })
        }
        return BindingHolder { list }
    }
}
