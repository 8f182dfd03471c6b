/*
 * Drives the deposit screen against the test backend: choosing a bank or payment gateway, copying
 * account details, amount rules, submitting orders, the QR toggle, receipt size limits, the info
 * notice and contact support. Tests sign in during setUp and stop the backend in tearDown;
 * submitted deposits land in Wallet.orders, which the assertions read. Receipts come through the
 * Receipts content provider: pick writes a file to the cache dir, registers the provider and
 * answers the screen's picker request with a content URI naming that file. Activities the screen
 * opens are rebuilt from their recorded intents.
 */
package com.evneren.eightpm4d.module.wallet

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.webkit.WebView
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Store
import backend.Wallet
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.google.android.material.snackbar.Snackbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import com.evneren.eightpm4d.server.response.CmsDataCover
import com.evneren.eightpm4d.server.response.ContactUs
import unnamed.LiveChatFragment
import unnamed.PreferenceRepository
import java.time.Duration
import testing.signInOnBackend
import testing.awaitCms
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class DepositActivityTest {
    private val member get() = Store.members.first { it.id == 1 }

    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    /**
     * Non-null lookup that fails at once if the id is missing from the layout.
     */
    private fun <T : View> DepositActivity.v(id: Int): T = findViewById<T>(id)!!
    private fun DepositActivity.value(id: Int) = v<CustomTextView>(id).textValue

    /** Opens the screen, chooses bank transfer and picks the first bank. */
    private fun openWithBank(): DepositActivity {
        // An empty intent starts the screen with no extras.
        val a = Robolectric.buildActivity(DepositActivity::class.java, Intent()).setup().get()
        a.v<View>(R.id.bankTransferMethodLinearLayout).performClick()
        val list = a.v<RecyclerView>(R.id.bankRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until the picked bank's name is shown before returning.
        waitFor { a.value(R.id.bankCustomTextView) == "Maybank" }
        return a
    }

    /**
     * Finds the snackbar text by the Material library's id under the decor view; null while no
     * snackbar is showing.
     */
    private fun snackText(a: DepositActivity): String? =
        a.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun pickBankShowsItsDetails() {
        val a = openWithBank()
        assertEquals("8PM Sdn Bhd", a.value(R.id.bankHolderCustomTextView))
        assertEquals("514011223344", a.value(R.id.bankAccountCustomTextView))
    }

    @Test
    fun copyAccountNumber() {
        val a = openWithBank()
        a.v<View>(R.id.copyImageView).performClick()
        waitFor { snackText(a) != null }
        // Reads the system clipboard to see what the copy button put there.
        val clip = a.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("514011223344", clip.getItemAt(0).text.toString())
        // Copying must leave the screen open.
        assertFalse(a.isFinishing)
    }

    @Test
    fun amountBelowMinimumShowsTheRule() {
        val a = openWithBank()
        // An amount of 5 is below the minimum, so submit shows the allowed range and creates no
        // order.
        a.v<CustomSpinnerEditText>(R.id.amountEditText).text = "5"
        a.v<View>(R.id.submitButton).performClick()
        waitFor { snackText(a)?.contains("between") == true }
        assertTrue(Wallet.orders.isEmpty())
    }

    @Test
    fun submitMakesAnOrderAndGoesHome() {
        val a = openWithBank()
        a.v<CustomSpinnerEditText>(R.id.amountEditText).text = "100"
        a.v<View>(R.id.submitButton).performClick()
        waitFor { a.isFinishing }
        // The amount is stored as a Double, so 100.0 matches where an Int 100 would not.
        assertEquals(100.0, Wallet.orders.single()["amount"])
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyAmountKeepsSubmitOffAndShowsTheRule() {
        val a = openWithBank()
        val amount = a.v<CustomSpinnerEditText>(R.id.amountEditText)
        amount.text = "12"
        // Typing then clearing fires the text change that disables submit.
        amount.text = ""
        waitFor { !a.v<View>(R.id.submitButton).isEnabled }
        // Clicked anyway, the result must be the required-amount error and still no order.
        a.v<View>(R.id.submitButton).performClick()
        waitFor { amount.contentError == a.getString(R.string.amount_is_required) }
        assertTrue(Wallet.orders.isEmpty())
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null when there
     * is none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun gatewayShowsItsLimitsAndOpensItsPage() {
        val a = Robolectric.buildActivity(DepositActivity::class.java, Intent()).setup().get()
        a.v<View>(R.id.paymentGatewayMethodLinearLayout).performClick()
        val list = a.v<RecyclerView>(R.id.paymentGatewayRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Choosing the gateway method hides the bank section.
        assertEquals(View.GONE, a.v<View>(R.id.bankLinearLayout).visibility)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The gateway's limits, 30 and 3000, are compared through the same string resource the
        // screen formats.
        waitFor { a.v<android.widget.TextView>(R.id.minAmountTextView).text.toString() == a.getString(R.string.minimum_amount_with_value, 30, 3000) }
        a.v<CustomSpinnerEditText>(R.id.amountEditText).text = "100"
        a.v<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val page = shadowOf(a).nextStartedActivity
        // The order records the gateway's ref.
        assertEquals("FPX", Wallet.orders.single()["ref"])
        val web = Robolectric.buildActivity(BaseWebViewActivity::class.java, page).setup().get()
        // The web screen must load the payment page for order 1 on the backend's base URL.
        assertEquals(Store.base + "gateway/pay?order=1", shadowOf(web.window.decorView.webView()).lastLoadedUrl)
    }

    @Test
    fun qrShowsAndHides() {
        val a = openWithBank()
        val qr = a.v<View>(R.id.qrConstraintLayout)
        // The QR starts hidden and each tap on the toggle flips it.
        assertEquals(View.GONE, qr.visibility)
        a.v<View>(R.id.qrVisibilityImageView).performClick()
        waitFor { qr.visibility == View.VISIBLE }
        a.v<View>(R.id.qrVisibilityImageView).performClick()
        waitFor { qr.visibility == View.GONE }
    }

    /** Serves files of the test's cache dir as content://receipts/<name>. */
    class Receipts : ContentProvider() {
        /**
         * Returning true reports that the provider loaded.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * The type follows the extension: .pdf gives application/pdf, anything else image/png.
         */
        override fun getType(uri: Uri) = if (uri.path!!.endsWith(".pdf")) "application/pdf" else "image/png"
        /**
         * Opens the named file in the cache dir read-only, whatever mode is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Writing is not supported: insert returns null and delete and update report 0 rows.
         */
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** Taps the upload image and answers the picker with [name], a file of [bytes] (after an optional PNG). */
    private fun pick(a: DepositActivity, name: String, bytes: Int, png: Boolean = false) {
        // Registered under the receipts authority so the URI returned below resolves to this
        // provider.
        Robolectric.setupContentProvider(Receipts::class.java, "receipts")
        File(a.cacheDir, name).outputStream().use {
            // With png set, a small valid PNG is written first so the file decodes as an image;
            // bytes zero bytes follow, so the size is the PNG plus bytes.
            if (png) Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            it.write(ByteArray(bytes))
        }
        // Tapping upload makes the screen request a file for result.
        a.v<View>(R.id.uploadReceiptImage).performClick()
        waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        // The answer goes back on the very intent the screen asked with, carrying the content URI.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://receipts/$name")))
    }

    @Test
    fun pdfOver4MbIsRefused() {
        val a = openWithBank()
        // 4194305 is one byte over 4 MB (4 × 1024 × 1024 = 4194304), so the file is refused and no
        // name is shown.
        pick(a, "big.pdf", 4194305)
        waitFor { snackText(a) == a.getString(R.string.invalid_file_size_with_param, "4 MB") }
        assertEquals("", a.v<android.widget.TextView>(R.id.fileNameText).text.toString())
    }

    @Test
    fun largeImageIsReencodedAndTheDepositCarriesIt() {
        val a = openWithBank()
        // PNG data plus 4194304 zero bytes exceeds 4 MB, yet as an image it is expected to be
        // re-encoded rather than refused.
        pick(a, "slip.png", 4194304, png = true)
        waitFor { a.v<android.widget.TextView>(R.id.fileNameText).text.toString() == "slip.png" }
        val copy = File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "slip.png")
        // The re-encoded copy in the downloads dir must be non-empty and under 4 MB.
        assertTrue(copy.length() in 1 until 4194304)
        a.v<CustomSpinnerEditText>(R.id.amountEditText).text = "100"
        a.v<View>(R.id.submitButton).performClick()
        waitFor { Wallet.orders.isNotEmpty() }
        // The order names the receipt file.
        assertEquals("slip.png", Wallet.orders.single()["receipt"])
    }

    @Test
    fun removeReceipt() {
        val a = openWithBank()
        // A 10-byte file is well under the limit, so it is accepted and the remove button appears.
        pick(a, "slip.pdf", 10)
        val remove = a.v<View>(R.id.removeFileImageView)
        waitFor { remove.visibility == View.VISIBLE }
        remove.performClick()
        waitFor { remove.visibility == View.GONE }
        assertEquals("", a.v<android.widget.TextView>(R.id.fileNameText).text.toString())
    }

    @Test
    fun infoMenuShowsTheNotice() {
        val a = Robolectric.buildActivity(DepositActivity::class.java, Intent()).setup().get()
        // Waits for the notice to load so the dialog opened from the menu has text to show.
        waitFor { a.v<android.widget.TextView>(R.id.noticeTextView).text.isNotEmpty() }
        shadowOf(a).clickMenuItem(R.id.actionInfo)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The dialog message must match the notice the backend serves.
        assertEquals(Wallet.notice, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun contactSupportOpensTheLiveChat() {
        val chat = "https://wa.me/60123456789"
        // Stores CMS data with a single chat contact before MainActivity starts, so the support
        // action has a link to open.
        PreferenceRepository(RuntimeEnvironment.getApplication()).putObject(
            CmsDataCover(arrayListOf(ContactUs("whatsapp_bot", chat)), null, null, null, null), PreferenceRepository.CMS)
        // MainActivity is built first; the chat page and the opened link are checked there.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get().awaitCms()
        val a = Robolectric.buildActivity(DepositActivity::class.java, Intent()).setup().get()
        a.v<View>(R.id.contactSupportButton).performClick()
        // Contact support finishes the deposit screen.
        waitFor { a.isFinishing }
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) is LiveChatFragment }
        // generateSequence pops recorded intents until none is left; any succeeds once one opens
        // the stored chat link.
        waitFor { generateSequence { shadowOf(main).nextStartedActivity }.any { it.data?.toString() == chat } }
    }
}
