/*
 * Maps loading and empty flags onto the integer states of the base fragment's viewState.
 */
package unnamed

open class RefreshableFragment : BaseFragment() {
    /**
     * Ending a load emits 5, while setDisplayLoading ends with 2 and a non-empty list also gives
     * 2.
     */
    fun setLoading(loading: Boolean) = viewState.emit(if (loading) 1 else 5)

    fun setDisplayLoading(loading: Boolean) = viewState.emit(if (loading) 1 else 2)

    fun setEmpty(empty: Boolean) = viewState.emit(if (empty) 3 else 2)
}
