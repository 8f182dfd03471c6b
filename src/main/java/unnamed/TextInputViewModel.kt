/*
 * Backs a profile edit screen. On screen creation, the user's fields fill the value subjects. Each
 * tap on update checks name, mobile and email, and only a fully valid form is sent. Errors are
 * emitted as strings where an empty string means no error, so one stream per field both sets and
 * clears its error. On success the shared user-updated event fires and the screen is asked to
 * exit. A second init block, run after the first in declaration order, adds gender handling and
 * more handlers.
 */
package unnamed

import com.evneren.eightpm4d.util.ValidateModel
import android.app.Application
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.base.GenderData
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.User

class TextInputViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val textInput = ValueSubject<String>()
    @JvmField
    val textOutput = ValueSubject<String>()
    @JvmField
    val emailValidation = ValueSubject<ValidateModel>()

    val lifecycleEvent = ValueSubject<Lifecycle>()
    val inputText = ValueSubject<String>()
    val user = StateHolder<User>(null)
    val screenCreated = EventEmitter<Unit>()
    val dialogInput = EventEmitter<String>()
    /**
     * These start as empty text, so update can read and trim them before the user has typed
     * anything.
     */
    val nameText = ValueSubject<CharSequence>("")
    val mobileText = ValueSubject<CharSequence>("")
    val emailText = ValueSubject<CharSequence>("")
    val dobClick = EventEmitter<Unit>()
    val genderClick = EventEmitter<Unit>()
    val updateClick = EventEmitter<Unit>()
    val profileUpdated = EventEmitter<Pair<String, Any?>>()
    val nameValue = ValueSubject<String>()
    val emailValue = ValueSubject<String>()
    val mobileValue = ValueSubject<String>()
    val dobValue = ValueSubject<String>()
    val genderValue = ValueSubject<String>()
    val nameError = EventEmitter<String>()
    val emailError = EventEmitter<String>()
    val mobileError = EventEmitter<String>()
    val showNameDialog = EventEmitter<Pair<String, Any?>>()
    val showErrorSnackBar = EventEmitter<String>()
    val exit = EventEmitter<Unit>()

    init {
        // Missing fields are emitted as empty strings. When m() returns null, nothing is emitted.
        bindInput(screenCreated) {
            user.m()?.let {
                nameValue.emit(it.name.orEmpty())
                mobileValue.emit(it.mobile.orEmpty())
                emailValue.emit(it.email.orEmpty())
                dobValue.emit(it.dob.orEmpty())
                genderValue.emit(it.gender.orEmpty())
            }
        }
        bindInput(updateClick) { update() }
    }

    /** Name, mobile and a valid email are required; then the server saves them and the profile reloads. */
    private fun update() {
        val app = getApplication<Application>()
        val name = nameText.value.toString().trim()
        val mobile = mobileText.value.toString().trim()
        val email = emailText.value.toString().trim()
        // Uses Android's built-in email pattern. The text is trimmed first, so surrounding spaces
        // do not fail it.
        val emailValid = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // All errors are emitted before any early return, so each tap shows every field's state,
        // not just the first failure.
        nameError.emit(if (name.isEmpty()) app.getString(R.string.full_name_is_required) else "")
        mobileError.emit(if (mobile.isEmpty()) app.getString(R.string.mobile_no_is_empty) else "")
        CallbackDispatcher3(this, 18).accept(emailValid)
        // An absent error text becomes an empty string, which clears the email error.
        emailError.emit(ValidationHelper.getErrorText(app, emailValidation.value).orEmpty())
        // With no user, nothing is sent, although the field errors are already shown.
        val current = user.m() ?: return
        // All three checks must pass. A failure stops here, with its error already emitted.
        if (name.isEmpty() || mobile.isEmpty() || !emailValid) return
        val tag = authToken()
        // Starts from a copy of the user, so fields that are not on this form keep their values.
        // dob and gender come from the value subjects, not from the text subjects.
        val changed = current.copy(name = name, mobile = mobile, email = email, dob = dobValue.value, gender = genderValue.value)
        // On success, the shared userUpdatedEvent lets others reload the user before this screen
        // exits. On failure, the base handler runs and a snack bar shows the message, or the error
        // type's name when there is no message.
        request(ServiceFactory.create(AccountApi::class.java, tag, 60L).updateProfile(changed), {
            UserRepository.userUpdatedEvent.emit(Unit)
            exit.emit(Unit)
        }, { handleError(it, false); showErrorSnackBar.emit(it.message ?: it.errorType.name) }, true, tag)
    }

    val sessionManager = CurrencyManager()
    val genderList = StateHolder<List<GenderData?>>(null)
    val selectedGender = StateHolder<GenderData>(null)
    val selectedCurrency = ValueSubject<Currency>()
    val spinnerData = EventEmitter<SpinnerModel>()
    val validation = ValueSubject<ValidateModel>()

    init {
        // A second handler on screenCreated, in addition to the one from the first init block.
        bindInput(screenCreated, ActionConsumer(this, 19))
        bindInput(genderClick, CallbackDispatcher(this, 14))
        bindInput(profileUpdated, CallbackRouter(this, 13))
        // Copies each chosen gender's name into genderValue, which update then sends.
        bindInput(selectedGender) { genderValue.emit(it.name) }
    }
}
