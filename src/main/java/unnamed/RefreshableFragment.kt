package unnamed

open class RefreshableFragment : BaseFragment()
