/*
 * Each runnable emits a fixed number on the fragment's viewState when run: 5 for the base class
 * and 1, 2, 3, 4 and 6 for the subclasses. kind is stored but never read here.
 */
package unnamed

/** Puts one view state on a fragment's [BaseFragment.viewState]; each subclass names its state. */
open class FragmentStateRunnable(@JvmField val fragment: BaseFragment, @JvmField val kind: Int) : Runnable {
    open val state = 5

    /**
     * state is read through its overridable getter, so run emits the subclass's value.
     */
    override fun run() = fragment.viewState.emit(state)
}

class ShowProgressDialogRunnable(fragment: BaseFragment, kind: Int) : FragmentStateRunnable(fragment, kind) {
    override val state = 1
}

class ShowContentRunnable(fragment: BaseFragment, kind: Int) : FragmentStateRunnable(fragment, kind) {
    override val state = 2
}

class ShowEmptyRunnable(fragment: BaseFragment, kind: Int) : FragmentStateRunnable(fragment, kind) {
    override val state = 3
}

class RefreshRunnable(fragment: BaseFragment, kind: Int) : FragmentStateRunnable(fragment, kind) {
    override val state = 4
}

class DismissRefreshRunnable(fragment: BaseFragment, kind: Int) : FragmentStateRunnable(fragment, kind) {
    override val state = 6
}

/** A pull-to-refresh view. */
interface RefreshLayout {
    fun setRefreshing(refreshing: Boolean)
}
