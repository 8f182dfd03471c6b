/*
 * Declares two fragments that add nothing to BaseFragment.
 */
package unnamed

class AppRestartFragment : BaseFragment()

class ClearCacheFragment : BaseFragment()
