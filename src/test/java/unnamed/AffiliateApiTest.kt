/*
 * Calls two affiliate endpoints through a real service built by ServiceFactory against the backend
 * and checks how their JSON fills the response models. The test starts the backend, saves a login
 * token, and then blocks on each call with await, which runs the main looper while waiting.
 */
package unnamed

import android.os.Looper
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.server.response.JsonBonusCommission
import com.evneren.eightpm4d.server.response.JsonGetAffiliateSummary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AffiliateApiTest {
    @After
    fun stop() = Backend.stop()

    /**
     * Enqueues the call and polls every 10 ms for up to 20 s, running the main looper each time,
     * since callbacks are delivered there. An error callback throws an AssertionError with the
     * call's message, and a timeout ends in result!!.
     */
    private fun <T> await(call: ServiceCall<T>): T {
        var result: T? = null
        call.enqueue({ result = it }, { throw AssertionError(it.message) })
        val end = System.currentTimeMillis() + 20000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun bonusCommissionAndSummaryReadTheModelsFields() {
        System.setProperty("app.baseUrl", Backend.start())
        // Logs in with the seeded account and stores the token, which BaseViewModel.authToken then
        // supplies to the service.
        PreferenceRepository(RuntimeEnvironment.getApplication()).save(Store.login("0123456789", "test1234").token, PreferenceRepository.TOKEN)
        val api = ServiceFactory.create(AffiliateApi::class.java, BaseViewModel.authToken(), 5L)

        val records = await<JsonBonusCommission>(api.getAffiliateCommission(1, 10, "2024-01-01", null)).getData()?.getCommissionRecords()
        // The single bonus commission record must carry its createdAt date as the string the
        // backend sent.
        assertEquals("2024-02-01", records?.getBonusCommissionList()?.single()?.createdAt)
        // The active-member total is compared as a double.
        assertEquals(5.0, await<JsonGetAffiliateSummary>(api.getAffiliateSummary(null, null)).getData()?.totalCommissionActiveMembers?.toDouble())
    }
}
