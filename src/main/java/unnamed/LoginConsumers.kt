/*
 * Listener adapters for the login screen that cast their untyped target by kind. A click either
 * restarts the host BaseActivity or runs login, text changes feed the mobile and password
 * subjects, and an error observer sets contentError on one of two fields.
 */
package unnamed

import androidx.fragment.app.Fragment

/** The login screen's inputs and outputs that no dispatcher branch holds, by kind. */
class LoginClickConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            22 -> ((target as Fragment).activity as BaseActivity).restart()
            else -> (target as LoginViewModel).login()
        }
    }
}

class MobileTextConsumer(private val target: Any, private val kind: Int) : Listener {
    /**
     * Kind 22 shows the value as a String message on a BaseFragment; any other kind needs a
     * LoginViewModel target and a CharSequence value, or a cast throws.
     */
    override fun accept(value: Any?) = if (kind == 22) (target as BaseFragment).showMessage(value as String)
        else (target as LoginViewModel).mobile.emit(value as CharSequence)
}

class PasswordTextConsumer(private val target: LoginViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) = target.password.emit(value as CharSequence)
}

/** Puts a field's error message (empty: none) under the login form's mobile (4) or password (5) field. */
class PasswordErrorObserver(private val kind: Int, private val binding: FragmentLoginBinding, private val fragment: Any) : Listener {
    /**
     * Every kind other than 4 writes to the password field.
     */
    override fun accept(value: Any?) {
        (if (kind == 4) binding.mobileEditText else binding.passwordEditText).contentError = value as String
    }
}
