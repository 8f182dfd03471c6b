/*
 * Wraps the splash activity so that SplashViewModel.setCallback can reach its ready event and its
 * fragment manager.
 */
package unnamed

/** Hands the splash screen's start signal to its view model. */
class SplashListener(val activity: BaseActivity)

typealias CustomSplashListener = SplashListener
