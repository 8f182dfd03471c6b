package unnamed

class EventFragment : BaseFragment() {
    fun getParentActivity() = requireActivity()
}
