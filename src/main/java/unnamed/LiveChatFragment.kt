package unnamed

class LiveChatFragment : BaseFragment()
