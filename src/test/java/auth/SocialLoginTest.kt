/*
 * Tests the social sign-in cards on the login tab under Robolectric with a test backend. Each test
 * sets the static answer that CredentialProviderPlayServicesImpl or LoginButton hands back, taps a
 * card and checks the outcome. A good answer should register a member on the backend whose token
 * becomes the session; a cancelled, missing or malformed answer should produce a toast or a
 * started intent instead. Both statics are cleared after every test so that one test's answer
 * cannot reach the next.
 */
package auth

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.credentials.CustomCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.facebook.login.widget.LoginButton
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import testing.awaitCms
import testing.waitFor
import unnamed.PreferenceRepository

@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", Backend.start())
        // Robolectric's framework credential service never answers; without it androidx.credentials
        // takes the provider the manifest names (the Play-services stand-in).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // Master data enables Google login before any activity reads it.
        val store = PreferenceRepository(app)
        store.putObject(mapOf("allow_google_login" to true), PreferenceRepository.MASTER_DATA)
    }

    @After
    fun tearDown() {
        CredentialProviderPlayServicesImpl.answer = null
        LoginButton.account = null
        Backend.stop()
    }

    private fun loginTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        main.binding.loginLayout.performClick()
        waitFor { main.findViewById<View>(R.id.googleCardView) != null }
        return main
    }

    /**
     * A lookup that throws at once when id is not among the activity's views.
     */
    private fun MainActivity.view(id: Int) = findViewById<View>(id)!!

    /** Taps [card]; the backend registers a member named [name] whose token becomes the session. */
    private fun registersMember(card: Int, name: String) {
        val main = loginTab()
        main.view(card).performClick()
        // MainActivity finishing is the sign that sign-in went through; the session token must
        // then match the token of the registered member.
        waitFor { main.isFinishing }
        assertEquals(Store.members.first { it.name == name }.token, PreferenceRepository.instance!!.get("", PreferenceRepository.TOKEN))
    }

    @Test
    fun googleSignInRegistersTheChosenAccount() {
        // A Google ID credential for Ann; the backend is expected to register her with this id as
        // her email.
        CredentialProviderPlayServicesImpl.answer = GoogleIdTokenCredential.Builder().setId("ann@example.com")
            .setIdToken("token").setDisplayName("Ann").build()
        registersMember(R.id.googleCardView, "Ann")
        assertEquals("ann@example.com", Store.members.first { it.name == "Ann" }.email)
    }

    @Test
    fun facebookLoginRegistersTheGraphAccount() {
        // Account JSON with an id and a name; the name is what registersMember uses to look the
        // member up.
        LoginButton.account = JSONObject(mapOf("id" to "1005", "name" to "Bob"))
        registersMember(R.id.secondarySocialCardView, "Bob")
    }

    @Test
    fun googleCancelShowsCredentialIssue() {
        CredentialProviderPlayServicesImpl.answer = GetCredentialCancellationException()
        loginTab().view(R.id.googleCardView).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.credential_issue_please_try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noGoogleAccountAsksToAddOne() {
        // No answer is set here, and the test expects a toast asking for a Google account plus an
        // intent to the add-account settings.
        loginTab().view(R.id.googleCardView).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(app.getString(R.string.please_add_google_account_to_proceed), ShadowToast.getTextOfLatestToast())
        assertEquals("android.settings.ADD_ACCOUNT_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun badGoogleTokenShowsTokenIssue() {
        // The credential type is right but the bundle is empty, so none of the Google token fields
        // are present and the token-issue toast is expected.
        CredentialProviderPlayServicesImpl.answer = CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, android.os.Bundle())
        loginTab().view(R.id.googleCardView).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.token_issue_please_try_again), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun facebookAnswerWithoutNameShowsUnexpectedError() {
        // The same account without a name, which the test expects to end in the generic
        // unexpected-error toast.
        LoginButton.account = JSONObject(mapOf("id" to "1005"))
        loginTab().view(R.id.secondarySocialCardView).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.unexpected_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardsShowAsCmsAndMasterDataSay() {
        val main = loginTab()
        assertEquals(View.VISIBLE, main.view(R.id.facebookCardView).visibility)
        // No Play services in this host, so the Google card stays hidden.
        assertEquals(View.GONE, main.view(R.id.googleCardView).visibility)
    }

    @Test
    fun whatsAppCardOpensItsLink() {
        // The card with id facebookCardView is expected to open a wa.me link through a VIEW
        // intent.
        loginTab().view(R.id.facebookCardView).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://wa.me/60123456789", intent.dataString)
    }
}
