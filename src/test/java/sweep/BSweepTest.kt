package sweep

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.signInOnBackend
import testing.waitFor
import unnamed.EventManager
import unnamed.MemberReportFragment

@RunWith(RobolectricTestRunner::class)
class BSweepTest {
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun memberReportReloadsWhenANewMemberIsAdded() {
        val f = MemberReportFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.adapter!!.itemCount == 1 }
        Store.members += Store.Member(3, "Downline Two", "0123000002", "test1234", 1, 1)
        EventManager.sendEvent("REFRESH_REFERRAL_LIST", null)
        waitFor { list.adapter!!.itemCount == 2 }
    }
}
