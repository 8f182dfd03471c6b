/*
 * Holds the onboarding flag, which starts true, and the login button's tooltip switch and text.
 */
package unnamed

/** The app's settings; the login button's tooltip fields are filled from the (stand-in) app settings fetch. */
class AppSettings {
    val isOnBoardingShown = ValueSubject(true)
    @JvmField var tooltipEnabled = false
    @JvmField var tooltipText: String? = null
}
