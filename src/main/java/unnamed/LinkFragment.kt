/*
 * A BaseFragment subclass that adds nothing.
 */
package unnamed

class LinkFragment : BaseFragment()
