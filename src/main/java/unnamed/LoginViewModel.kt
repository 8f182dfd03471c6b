/*
 * login() reads the typed mobile and password, passes each field's non-empty flag to a listener,
 * and emits both validation messages. It sends the request only when both fields hold text. login
 * and register share send, which builds an AuthApi with the current auth token and, on success,
 * stores the access token and user before it emits loginSuccessEvent.
 */
package unnamed

import com.evneren.eightpm4d.util.ValidateModel
import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.authenticate.model.SocialAuthenticateModel
import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel
import com.evneren.eightpm4d.server.response.Currency
import com.evneren.eightpm4d.server.response.JsonLogin

/** Login by mobile and password or by a social account; a success keeps the user and token. */
class LoginViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val passwordValidation = ValueSubject<ValidateModel>()

    val lifecycleEvent = ValueSubject<Lifecycle>()
    val mobile = ValueSubject<CharSequence>()
    val password = ValueSubject<CharSequence>()
    val fcmToken = ValueSubject<String>()
    val currency = ValueSubject<Currency>()
    val socialAuthenticate = ValueSubject<SocialAuthenticateModel>()
    val mobileValidation = EventEmitter<String>()
    val passwordError = EventEmitter<String>()
    val whatsappLink = EventEmitter<String>()
    val noContactEvent = EventEmitter<Unit>()
    val facebookLoginEvent = EventEmitter<String>()
    val loginSuccessEvent = EventEmitter<Unit>()
    val phoneValidation = ValueSubject<com.evneren.eightpm4d.util.ValidateModel>()

    /**
     * Resolves a string resource through the Application context, so it needs no Activity.
     */
    private fun text(id: Int) = getApplication<Application>().getString(id)

    fun login() {
        // A missing value becomes "", so the emptiness checks below never see null.
        val mobile = mobile.value?.toString().orEmpty()
        val password = password.value?.toString().orEmpty()
        UiEventListener(this, 19).accept(mobile.isNotEmpty())
        DispatchingCallback(this, 16).accept(password.isNotEmpty())
        // The messages come from the stored phoneValidation and passwordValidation models, not
        // from the text read above; a null message is emitted as "".
        mobileValidation.emit(ValidationHelper.getErrorText(getApplication(), phoneValidation.value).orEmpty())
        passwordError.emit(ValidationHelper.getErrorText(getApplication(), passwordValidation.value).orEmpty())
        // The return comes after the messages, so an empty field still has its message emitted but
        // no request is sent; for example, mobile "012" with an empty password sends nothing.
        if (mobile.isEmpty() || password.isEmpty()) return
        send { it.login(mobile, password) }
    }

    fun register(model: SocialRegisterModel) = send { it.register(model) }

    private fun send(call: (AuthApi) -> ServiceCall<JsonLogin>) {
        // One token serves twice: it authorises the AuthApi instance and is also passed as the
        // request's last argument.
        val tag = authToken()
        request(call(ServiceFactory.create(AuthApi::class.java, tag, 60L)), { response ->
            val store = PreferenceRepository.instance
            // When PreferenceRepository.instance is null nothing is stored, yet loginSuccessEvent
            // still fires.
            store?.save(response.data?.accessToken, PreferenceRepository.TOKEN)
            store?.putObject(response.data, PreferenceRepository.USER)
            loginSuccessEvent.emit(Unit)
        }, { handleError(it, true) }, true, tag)
    }

    val requestId = StateHolder<String>(null)
    val encryptor get() = Encryptor
    val loginEvent = EventEmitter<Unit>()

    val cmsRepository get() = SessionManager
    val sessionRepository get() = SessionManager

    init {
        // The Google card's loginEvent starts the Google sign-in with the app's server client id.
        bindInput(loginEvent) { facebookLoginEvent.emit(text(R.string.google_server_client_id)) }
    }
}
