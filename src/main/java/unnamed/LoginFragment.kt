/*
 * Login screen. It inflates its layout with required-view checks, then wires the mobile and
 * password text, throttled clicks on the login, forgot-password and social cards, and two
 * fragment-owned subjects into LoginViewModel, and observes the view model's outputs and
 * navigation events back onto the binding and the fragment. Google sign-in runs through Credential
 * Manager in signInWithGoogle, which reports either a SocialRegisterModel on socialRegisterEvent
 * or Unit on socialLoginErrorEvent, and both are bound into the view model. Facebook login goes
 * through the SDK LoginButton registered with callbackRegistry. onViewCreated emits resumeEvent
 * last, after every binding exists.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Guideline
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

    private val viewModel by viewModel<LoginViewModel>()

    init {
        GoogleApiAvailabilityLight.getInstance()
    }

    /**
     * Facebook CallbackManager created once per fragment instance. The login button registers its
     * callback with it in onViewCreated.
     */
    val callbackRegistry = CallbackManager.Factory.create()

    /**
     * Carries a successful Google sign-in, built from the Google id and display name with provider
     * "google", into the view model through SwitchConsumer.
     */
    val socialRegisterEvent: ValueSubject<SocialRegisterModel> = createValueSubject()

    /**
     * Every failure branch of signInWithGoogle emits Unit here, so the view model hears about each
     * failed Google attempt.
     */
    val socialLoginErrorEvent: ValueSubject<Unit> = createValueSubject()

    /**
     * Must run in a coroutine while the fragment is attached, because requireContext throws
     * otherwise. A credential of any other type ends the call without emitting on either subject.
     */
    suspend fun signInWithGoogle(serverClientId: String) {
        try {
            val googleOption = GetSignInWithGoogleOption.Builder(serverClientId).build()
            val request = GetCredentialRequest.Builder().addCredentialOption(googleOption).build()
            val credentialManager = CredentialManager.create(requireContext())
            val response = credentialManager.getCredential(requireContext(), request)
            val credential = response.credential
            // Only Google ID token credentials are parsed. Other credential types fall through
            // silently.
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                try {
                    val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val displayName = googleCredential.displayName
                    val id = googleCredential.id
                    // Both fields are required. For example, an account whose display name is null
                    // takes the unexpected-error branch, even though its id is present.
                    if (id.isNotEmpty() && !displayName.isNullOrEmpty()) {
                        socialRegisterEvent.emit(SocialRegisterModel("", id, displayName, "google"))
                    } else {
                        showMessage(getString(R.string.unexpected_error))
                        socialLoginErrorEvent.emit(Unit)
                    }
                } catch (ex: GoogleIdTokenParsingException) {
                    // The credential had the Google type but its data could not be parsed into a
                    // GoogleIdTokenCredential.
                    showMessage(getString(R.string.token_issue_please_try_again))
                    socialLoginErrorEvent.emit(Unit)
                }
            }
        } catch (ex: NoCredentialException) {
            showMessage(getString(R.string.please_add_google_account_to_proceed))
            socialLoginErrorEvent.emit(Unit)
            // No Google account on the device: open the system screen for adding one
            val intent = Intent("android.settings.ADD_ACCOUNT_SETTINGS")
            // Limits the add-account screen to Google accounts.
            intent.putExtra("account_types", arrayOf("com.google"))
            startActivity(intent)
        } catch (ex: GetCredentialException) {
            showMessage(getString(R.string.credential_issue_please_try_again))
            socialLoginErrorEvent.emit(Unit)
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): BindingHolder {
        // Inflated without attaching to the parent, so the caller attaches the returned root.
        val view = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false)
        // missingId always holds the id currently being checked, so the exception below names the
        // first view that was absent.
        var missingId = R.id.forgetPasswordTextView
        val forgetPasswordTextView =
            ViewBindingHelper.findChildViewById(view, R.id.forgetPasswordTextView) as MaterialTextView?
        if (forgetPasswordTextView != null) {
            missingId = R.id.guideline1
            // The guidelines, logo and WhatsApp text are checked only for presence and are not
            // kept in the binding.
            if ((ViewBindingHelper.findChildViewById(view, R.id.guideline1) as Guideline?) != null) {
                missingId = R.id.guideline2
                if ((ViewBindingHelper.findChildViewById(view, R.id.guideline2) as Guideline?) != null) {
                    missingId = R.id.loginButton
                    val loginButton =
                        ViewBindingHelper.findChildViewById(view, R.id.loginButton) as MaterialButton?
                    if (loginButton != null) {
                        missingId = R.id.logoImageView
                        if ((ViewBindingHelper.findChildViewById(view, R.id.logoImageView) as ImageView?) != null) {
                            missingId = R.id.mobileEditText
                            val mobileEditText =
                                ViewBindingHelper.findChildViewById(view, R.id.mobileEditText) as CustomSpinnerEditText?
                            if (mobileEditText != null) {
                                missingId = R.id.passwordEditText
                                val passwordEditText =
                                    ViewBindingHelper.findChildViewById(view, R.id.passwordEditText) as CustomSpinnerEditText?
                                if (passwordEditText != null) {
                                    missingId = R.id.socialLoginLayout
                                    val socialLoginView =
                                        ViewBindingHelper.findChildViewById<View>(view, R.id.socialLoginLayout)
                                    if (socialLoginView != null) {
                                        // The included social layout is wrapped in its own
                                        // binding, which later supplies the Facebook and Google
                                        // cards.
                                        val socialLoginLayout = SocialLoginLayoutBinding.bind(socialLoginView)
                                        missingId = R.id.whatsAppTextView
                                        if ((ViewBindingHelper.findChildViewById(view, R.id.whatsAppTextView) as MaterialTextView?) != null) {
                                            // The layout's root must be a LinearLayout, or this
                                            // cast throws.
                                            return FragmentLoginBinding(
                                                view as LinearLayout,
                                                forgetPasswordTextView,
                                                loginButton,
                                                mobileEditText,
                                                passwordEditText,
                                                socialLoginLayout,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered id
        // into its readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding must already be set by the base class from inflateBinding, or the !! throws.
        val loginBinding = binding!! as FragmentLoginBinding
        val socialLoginLayout = loginBinding.socialLoginLayout
        (socialLoginLayout.facebookLoginButton as LoginButton).setFragment(this)
        (socialLoginLayout.googleCardView as MaterialCardView).setOnClickListener(
            GoogleLoginClickListener(this, loginBinding)
        )

        // The view model is bound before any input or output is connected to it.
        bindViewModel(viewModel)

        // Inputs
        val inputBinding = binding!! as FragmentLoginBinding
        val inputViewModel = viewModel
        // The fragment lifecycle is handed to the view model before the inputs are bound.
        inputViewModel.lifecycleEvent.emit(fragmentLifecycle())
        // resumeEvent is bound here but emitted only at the end of this method, so this consumer
        // receives that first emission.
        inputViewModel.bindInput(resumeEvent, CallbackDispatcher7(inputViewModel, 17))
        inputViewModel.bindInput(inputBinding.mobileEditText.textChanges(), MobileTextConsumer(inputViewModel, 20))
        inputViewModel.bindInput(inputBinding.passwordEditText.textChanges(), PasswordTextConsumer(inputViewModel, 20))
        inputViewModel.bindInput(throttleClicks(inputBinding.loginButton, 500L), LoginClickConsumer(inputViewModel, 23))
        inputViewModel.bindInput(
            throttleClicks(inputBinding.forgetPasswordTextView, 500L),
            ActionDispatcher(inputViewModel, 23)
        )
        val inputSocialLayout = inputBinding.socialLoginLayout
        inputViewModel.bindInput(
            throttleClicks(inputSocialLayout.facebookCardView as MaterialCardView, 500L),
            DispatchingConsumer(inputViewModel, 19)
        )
        inputViewModel.bindInput(
            throttleClicks(inputSocialLayout.secondarySocialCardView as MaterialCardView, 500L),
            CallbackRouter(inputViewModel, 20)
        )
        inputViewModel.bindInput(
            throttleClicks(inputSocialLayout.googleCardView as MaterialCardView, 500L),
            ConsumerDispatcher(inputViewModel, 20)
        )
        // The fragment's own subjects are fed to the view model, which is how results from
        // signInWithGoogle reach it.
        inputViewModel.bindInput(socialRegisterEvent, SwitchConsumer(inputViewModel, 18))
        // Both doneEvent and this error subject use EventDispatcher with the same type.
        inputViewModel.bindInput(socialLoginErrorEvent, EventDispatcher(inputViewModel, 19))

        // Outputs
        val outputBinding = binding!! as FragmentLoginBinding
        val outputViewModel = viewModel
        // Outputs flow back onto the binding: currency, the password and mobile errors (same
        // observer class with different modes), and the social-auth state.
        observe(outputViewModel.currency, SwitchConsumer(outputBinding, 17))
        observe(outputViewModel.passwordError, PasswordErrorObserver(5, outputBinding, this))
        observe(outputViewModel.mobileValidation, PasswordErrorObserver(4, outputBinding, this))
        observe(outputViewModel.socialAuthenticate, ViewUpdater(outputBinding, this, 1))

        // Navigation events
        val eventViewModel = viewModel
        // Navigation events are handled by the fragment itself, not by the binding.
        observe(eventViewModel.noContactEvent, ActionDispatcher(this, 22))
        observe(eventViewModel.loginSuccessEvent, LoginClickConsumer(this, 22))
        observe(eventViewModel.whatsappLink, DispatchingConsumer(this, 18))
        observe(eventViewModel.facebookLoginEvent, CallbackRouter(this, 19))
        // The Facebook card's request id starts the Facebook login; its Graph answer comes back to CallbackDispatcher4.
        val facebookLoginButton = socialLoginLayout.facebookLoginButton as LoginButton
        facebookLoginButton.registerCallback(callbackRegistry, CallbackDispatcher4(this, 0))
        observe(eventViewModel.requestId) { facebookLoginButton.performClick() }
        eventViewModel.bindInput(doneEvent, EventDispatcher(eventViewModel, 19))

        // Emitted last, so the resume input bound above already exists when the first resume
        // arrives.
        resumeEvent.emit(Unit)
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onViewCreated binds
     * it, even though it is declared below that method.
     */
    val doneEvent = EventEmitter<Unit>()
}

/** A click on the Google card signs in with Google (CallbackRouter 19). */
class GoogleLoginClickListener(private val fragment: LoginFragment, private val binding: FragmentLoginBinding) : View.OnClickListener {
    /**
     * Each click builds a new CallbackRouter and passes it the Google server client id from
     * resources.
     */
    override fun onClick(v: View?) = CallbackRouter(fragment, 19).accept(fragment.getString(R.string.google_server_client_id))
}
