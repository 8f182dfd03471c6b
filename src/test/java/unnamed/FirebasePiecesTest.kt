/*
 * Checks three startup pieces under Robolectric: the sort that orders components by the keys they
 * provide and need, the events-table migration, and the observer that passes activity resume and
 * pause to a session tracker. Each test builds its own inputs, so the tests share no state.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebasePiecesTest {

    @Test
    fun detectsDuplicateProvidersAndCycles() {
        val a = ServiceKey(String::class.java)
        val b = ServiceKey(Int::class.java)
        // Builds a component that provides one key and needs each listed key.
        fun component(provides: ServiceKey<*>, vararg needs: ServiceKey<*>) =
            ComponentSpec<Any>(setOf(provides), 0, needs.map { DependencySpec(it, 0, 0) }.toSet())
        // Component a needs b, and b is provided, so this sort must finish without throwing.
        DependencyGraph.sortDependencies(arrayListOf(component(a, b), component(b)))
        val cycle = assertThrows(DependencyException::class.java) {
            // Here a needs b and b needs a, which the sort reports as a cycle.
            DependencyGraph.sortDependencies(arrayListOf(component(a, b), component(b, a)))
        }
        assertTrue(cycle.message!!.startsWith("Dependency cycle detected: "))
        val duplicate = assertThrows(IllegalArgumentException::class.java) {
            // Both components provide a, and the message names that key by its class, String.
            DependencyGraph.sortDependencies(arrayListOf(component(a), component(a)))
        }
        assertEquals("Multiple components provide java.lang.String.", duplicate.message)
    }

    @Test
    fun addsTheEventColumns() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY)")
        // The table starts with only _id, so the insert below succeeds only if the upgrade added
        // the event columns.
        EventsTableMigration().upgrade(db)
        db.insert("events", null, ContentValues().apply {
            put("pseudonymous_id", "p")
            put("experiment_ids_clear_blob", byteArrayOf(1))
            put("experiment_ids_encrypted_blob", byteArrayOf(2))
        })
        db.rawQuery("SELECT pseudonymous_id, experiment_ids_encrypted_blob FROM events", null).use {
            it.moveToFirst()
            assertEquals("p", it.getString(0))
            assertEquals(2, it.getBlob(1)[0].toInt())
        }
    }

    @Test
    fun reportsForegroundAndBackgroundToTheSession() {
        val seen = mutableListOf<String>()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleObserver(object : SessionTracker {
            override fun onPaused() { seen += "paused" }
            override fun onResumed() { seen += "resumed" }
        }))
        // setup() takes the activity through resume before pause() runs, which fixes the expected
        // order.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        assertEquals(listOf("resumed", "paused"), seen)
    }
}
