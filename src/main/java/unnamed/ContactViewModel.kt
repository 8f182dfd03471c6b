/*
 * Validates and submits a password change when updateClick fires. Each field's length check is
 * emitted first, and then a mismatch or the server's answer reaches showErrorSnackBar as a message
 * with a success flag.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.util.ValidateModel
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.body.ChangePasswordParams

class ContactViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val keyword = ValueSubject<String>()

    val lifecycleEvent = ValueSubject<Lifecycle>()
    val currentPassword = ValueSubject<CharSequence>("")
    val newPassword = ValueSubject<CharSequence>("")
    val confirmNewPassword = ValueSubject<CharSequence>("")
    val updateClick = EventEmitter<Unit>()
    val setOldPasswordError = EventEmitter<Boolean>()
    val setNewPasswordError = EventEmitter<Boolean>()
    val setConfirmNewPasswordError = EventEmitter<Boolean>()
    val showErrorSnackBar = EventEmitter<Pair<String, Boolean>>()

    init {
        bindInput(updateClick) { changePassword() }
    }

    /** Passwords have at least 8 characters and the new one is typed twice alike; then the server checks the current one. */
    private fun changePassword() {
        val current = currentPassword.value.toString()
        val new = newPassword.value.toString()
        val confirm = confirmNewPassword.value.toString()
        // Each flag is true when its field has at least 8 characters; all three are emitted before
        // the check below returns, so every field updates together.
        setOldPasswordError.emit(current.length >= 8)
        setNewPasswordError.emit(new.length >= 8)
        setConfirmNewPasswordError.emit(confirm.length >= 8)
        if (current.length < 8 || new.length < 8 || confirm.length < 8) return
        val app = getApplication<Application>()
        // For example, a new password "password1" with confirmation "password2" passes the length
        // check but stops here with the mismatch text and false.
        if (new != confirm) return showErrorSnackBar.emit(app.getString(R.string.password_is_not_matched) to false)
        val tag = authToken()
        // Only the server checks the current password. Success sends the changed text with true;
        // failure runs handleError and then shows the server message, or the error type name when
        // there is no message.
        request(ServiceFactory.create(AccountApi::class.java, tag, 60L).changePassword(ChangePasswordParams(current, new, confirm, null)),
            { showErrorSnackBar.emit(app.getString(R.string.password_changed) to true) },
            { handleError(it, false); showErrorSnackBar.emit((it.message ?: it.errorType.name) to false) }, true, tag)
    }

    val password = ValueSubject<String>()
    val confirmPassword = ValueSubject<String>()
    val confirmValidation = ValueSubject<com.evneren.eightpm4d.util.ValidateModel>()
    val passwordError = ValueSubject<ValidateModel>()
    val message = ValueSubject<String>()
}
