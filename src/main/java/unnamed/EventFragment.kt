package unnamed

class EventFragment : BaseFragment() {
    fun getParentActivity() = requireActivity()

    fun fragmentContext() = requireContext()
}
