package unnamed

class BlogFragment : BaseFragment()
