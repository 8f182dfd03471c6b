/*
 * A BaseFragment base that serves as its own TextProvider and holds two subjects, one for a failed
 * sign-in and one for a social registration. showErrorMessage goes through BaseFragment's
 * showMessage.
 */
package unnamed

import android.content.Context
import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel

/** A screen that signs in with a social account. */
open class LaunchHelper : BaseFragment(), TextProvider {
    @JvmField
    val facebookFailed = StateSubject<Unit>()
    @JvmField
    val socialRegister = StateSubject<SocialRegisterModel>()

    fun showErrorMessage(message: String) = showMessage(message)

    fun getTextProvider(): TextProvider = this

    /**
     * requireActivity throws when the fragment is not attached.
     */
    fun activityContext(): Context = requireActivity()
}

/** Something that gives the texts of the app. */
interface TextProvider
