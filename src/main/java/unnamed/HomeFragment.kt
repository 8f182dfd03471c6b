package unnamed

class HomeFragment : BaseFragment()
