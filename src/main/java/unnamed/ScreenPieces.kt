/*
 * Small screen pieces: empty fragment shells, an announcement pager, a web-link base fragment,
 * list and pager adapters, listeners that forward events to activities and view models, and
 * binding holders that pair a root view with the child views code uses. AnnouncementListFragment
 * inflates its tabbed layout, passes the LIST argument to a dispatcher and sends checkbox changes
 * to its view model. Its close button only emits dismissEvent, and the fragment removes itself
 * when that event arrives. The binding classes only store the views they are given.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TextMessageFragment : BaseFragment()

class DepositPromptFragment : BaseFragment()

class SelectionFragment : BaseFragment()

class ListFilterFragment : BaseFragment()

class FormFragment : BaseFragment()

/**
 * Shows one announcement as plain text, with the title and content separated by a blank line.
 */
class AnnouncementFragment : Fragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?) =
        TextView(inflater.context).apply {
            val announcement = requireArguments().getParcelable<com.evneren.eightpm4d.server.response.Announcements>("OBJECT")
            // A title of "A" and content of "B" give "A\n\nB", and a missing OBJECT argument
            // leaves just the two newlines.
            text = "${announcement?.title.orEmpty()}\n\n${announcement?.content.orEmpty()}"
        }
}

/** Announcements as pages, one tab each. */
class AnnouncementListFragment : BaseFragment() {
    /**
     * Starts with a new, separate adapter.
     */
    val announcementAdapter = ValueSubject<ListItemAdapter>(ListItemAdapter())
    val pageChangeCallback = ValueSubject<ViewPager2.OnPageChangeCallback>()
    val viewBinding get() = binding
    val pageEvent = EventEmitter<Int>()
    /**
     * viewModels() scopes the view model to this fragment, creating it on first use and keeping it
     * across configuration changes.
     */
    private val viewModel: AnnouncementViewModel by viewModels()

    override fun inflateBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?): BindingHolder {
        val view = inflater.inflate(com.evneren.eightpm4d.R.layout.fragment_announcement, container, false)
        // requireViewById throws if the pager or tab bar id is missing from the layout.
        return AnnouncementTabsBinding(view, view.requireViewById(com.evneren.eightpm4d.R.id.viewPager), view.requireViewById(com.evneren.eightpm4d.R.id.tabLayout))
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        // requireArguments throws when the fragment has no arguments, and the LIST argument goes
        // to CallbackDispatcher2 kind 18.
        CallbackDispatcher2(this, 18).accept(requireArguments().getParcelableArrayList<com.evneren.eightpm4d.server.response.Announcements>("LIST"))
        // Each check change goes to CallbackRouter kind 16 with the new checked state.
        view.requireViewById<CheckBox>(com.evneren.eightpm4d.R.id.doNotShowAgainCheckBox).setOnCheckedChangeListener { _, checked -> CallbackRouter(viewModel, 16).accept(checked) }
        // Close only emits the event, and the observer below does the removal, so any other
        // emitter of dismissEvent closes the fragment too.
        view.requireViewById<View>(com.evneren.eightpm4d.R.id.closeButton).setOnClickListener { viewModel.dismissEvent.emit(Unit) }
        // The removal is committed as a normal asynchronous transaction, not immediately.
        observe(viewModel.dismissEvent) { parentFragmentManager.beginTransaction().remove(this).commit() }
    }
}

/** Opens a web page, or says so when there is none yet. */
open class WebLinkFragment : BaseFragment() {
    /**
     * The subscription is made while the field is initialised, so every text emitted from
     * construction on reaches showMessage.
     */
    val message = EventEmitter<String>().also { it.subscribe { text -> showMessage(text) } }

    fun hostContext(): Context = requireContext()

    /**
     * Returns the fragment itself.
     */
    fun sharedViewModel() = this
}

class ListItemAdapter : TextRowAdapter<Any>() {
    fun submitItems(list: List<*>) = submitList(list)
}

/** Pages of fragments added to [fragments] before the adapter is set. */
class FragmentListPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Pages are looked up by index in this list, so page n is fragments[n].
     */
    val fragments = ArrayList<Fragment>()

    override fun getItemCount() = fragments.size

    /**
     * A position at or beyond the list size throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int) = fragments[position]
}

class AnnouncementPageCallback(private val fragment: AnnouncementListFragment) : ViewPager2.OnPageChangeCallback() {
    /**
     * Passes the index of each newly selected page on to the fragment's pageEvent.
     */
    override fun onPageSelected(position: Int) = fragment.pageEvent.emit(position)
}

/** Names each tab by its page number. */
class TabConfigurator(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions count from 0, so the first tab reads "1" and the fifth reads "5".
        tab.text = (position + 1).toString()
    }
}

/** The deposit prompt was confirmed: open the deposit screen. */
class DepositDialogListener(private val fragment: DepositPromptFragment) : Listener {
    /**
     * The value is ignored, and each call starts DepositActivity from the prompt's context.
     */
    override fun accept(value: Any?) = fragment.startActivity(Intent(fragment.requireContext(), com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity::class.java))
}

class ClearNumberListener(private val activity: BetOneActivity) : Listener {
    /**
     * Any value fires clearNumberEvent on the bet activity.
     */
    override fun accept(value: Any?) = activity.clearNumberEvent.emit(Unit)
}

/** Shows message [code] of [fragment]. */
class UiRunnable(private val kind: Int, private val fragment: RefreshFragment, private val code: Int?) : Runnable {
    override fun run() {
        // A null code shows nothing, and otherwise the resource text appears as a long toast,
        // which needs the fragment to be attached.
        if (code != null) fragment.showToast(fragment.getString(code))
    }
}

class OptionView(private val view: View) {
    fun updateChecked(checked: Boolean) {
        // The checked flag is shown through the view's selected state, not a checkable state.
        view.isSelected = checked
    }
}

class BetTwoActivityBinding(private val root: View, val checkBox: CheckBox, val optionView: OptionView) : BindingHolder {
    /**
     * Returns the root view given at construction.
     */
    override fun getRoot() = root
}

class DisplayFontSizeBinding(private val root: View, val primaryTextView: TextView, val secondaryTextView: TextView) : BindingHolder {
    override fun getRoot() = root
}

class AnnouncementTabsBinding(private val root: View, val viewPager: ViewPager2, val tabLayout: TabLayout) : BindingHolder {
    override fun getRoot() = root
}

class EmptyStateBinding(private val root: View, val emptyView: View) : BindingHolder {
    override fun getRoot() = root
}

class ButtonLoadingBinding(private val root: View, val actionButton: View, val loadingView: View) : BindingHolder {
    override fun getRoot() = root
}

object ViewStateUtils {
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) {
        // Sets only the view's own enabled state, not its children's.
        view.isEnabled = enabled
    }
}

/** The side-commission rates of a plan, with the row being edited. */
class SideCommRateAdapter : TextRowAdapter<com.evneren.eightpm4d.server.response.SideCommRate>() {
    /**
     * null until a row position is set.
     */
    var selectedPosition: Int? = null
    /**
     * Returns the adapter itself.
     */
    val changeNotifier get() = this

    /**
     * A row shows the rate's value, and a null item gives null text.
     */
    override fun text(item: com.evneren.eightpm4d.server.response.SideCommRate?) = item?.value
}
