/*
 * Drives OrderDetailViewModel with orders parsed from JSON. Printing is expected to ask for
 * BLUETOOTH_CONNECT, and print nothing, until it is granted, then emit the bet text, and escapes
 * in jackpot_bet_data are expected to be undone.
 */
package unnamed

import android.Manifest
import android.os.Looper
import com.evneren.eightpm4d.server.response.HistoryData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderDetailViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vm = OrderDetailViewModel(app, OrderRepository(), CurrencyManager(), BetConfigStore(), ResourceProvider(app))

    @Test
    fun printAsksForBluetoothConnectUntilGranted_thenPrintsTheBetScript() {
        val asked = ArrayList<Unit>()
        val printed = ArrayList<String>()
        vm.requestPermissionEvent.subscribe { asked.add(it) }
        vm.printEvent.subscribe { printed.add(it) }
        vm.historyData.emit(JsonParser.gson().fromJson("""{"order_id":"ORD1","status":"active","jackpot_bet_data":"1234\\n5678"}""", HistoryData::class.java))
        vm.onCreated()

        vm.onPrint()
        // Running the main looper's queued work makes the counts reflect the finished print
        // attempt.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, asked.size)
        assertEquals(0, printed.size)

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        vm.onPrint()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1234\n5678"), printed)
    }

    @Test
    fun escapedSlashesInTheJackpotBetStaySlashes() {
        // The raw string keeps doubled backslashes, so the parsed bet is 12\/34\n56 with literal
        // backslashes. The view model is expected to turn \/ into / and \n into a newline, or into
        // <br/> for the HTML form.
        vm.historyData.emit(JsonParser.gson().fromJson("""{"order_id":"ORD2","jackpot_bet_data":"12\\/34\\n56"}""", HistoryData::class.java))
        vm.onCreated()
        assertEquals("12/34\n56", vm.jackpotBetData.value)
        assertEquals("12/34<br/>56", vm.jackpotBetHtml.value)
    }
}
