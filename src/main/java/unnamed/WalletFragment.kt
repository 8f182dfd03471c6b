package unnamed

class WalletFragment : BaseFragment()
