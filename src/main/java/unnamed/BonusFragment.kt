package unnamed

class BonusFragment : BaseFragment()
