package unnamed

import android.view.View
import com.evneren.eightpm4d.R

/** Facebook's CallbackManager: holds the login callbacks. */
class CallbackRegistry

/** A click on the Google card signs in with Google (CallbackRouter 19). */
class GoogleLoginClickListener(private val fragment: LoginFragment, private val binding: FragmentLoginBinding) : View.OnClickListener {
    override fun onClick(v: View?) = CallbackRouter(fragment, 19).accept(fragment.getString(R.string.google_server_client_id))
}
