package unnamed

class SettingsFragment : BaseFragment()
