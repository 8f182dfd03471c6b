/*
 * A fragment that adds nothing to BaseFragment.
 */
package unnamed

class RegisterFragment : BaseFragment()
