/*
 * Checks the Room DAO that keeps one pledge record: saving reads back equal and replaces the
 * previous record, observers receive the new value, and null languages read back as an empty list.
 * One on-disk database with main-thread queries allowed is built per test instance and closed
 * after each test.
 */
package app.data

import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import de.taldavo.esopledges.api.models.ApiLanguageItem
import de.taldavo.esopledges.api.models.ApiPledges
import de.taldavo.esopledges.api.models.Pledge
import de.taldavo.esopledges.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PledgesDaoTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test.db")
        .allowMainThreadQueries().build()
    private val dao = db.pledgeDao()

    @After
    fun close() = db.close()

    /**
     * A pledge with the given id and title; all other fields are fixed.
     */
    private fun pledge(id: Long, title: String) =
        Pledge(null, id, title, null, null, "Maj", "Set", "<em>bonus</em>", true, false, null, null, null, null, null, null)

    /**
     * Record id 1 with an English and a German item holding the same pledge, the German title
     * suffixed "(de)".
     */
    private fun pledges(title: String) = ApiPledges(1, listOf(
        ApiLanguageItem(null, "en", listOf(pledge(111, title))),
        ApiLanguageItem(null, "de", listOf(pledge(111, "$title (de)")))))

    @Test
    fun savedPledgesReadBackAndAreReplaced() {
        dao.savePledges(pledges("Fungal Grotto"))
        assertEquals(pledges("Fungal Grotto"), dao.pledges)
        assertEquals(1, dao.count)

        dao.savePledges(pledges("Spindleclutch"))
        // The count stays 1 after a second save, so saving replaces the record instead of adding
        // one.
        assertEquals(1, dao.count)
        assertEquals(pledges("Spindleclutch"), dao.pledges)
    }

    @Test
    fun observersGetTheNewValue() {
        val seen = mutableListOf<ApiPledges?>()
        dao.observePledges().observeForever { seen.add(it) }
        dao.savePledges(pledges("Banished Cells"))
        val end = System.currentTimeMillis() + 5000
        // Polls up to 5 s, idling the main looper so LiveData deliveries reach the observer.
        while (seen.lastOrNull() != pledges("Banished Cells") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(pledges("Banished Cells"), seen.last())
    }

    @Test
    fun nullLanguagesReadBackAsEmptyList() {
        // A record with null languages comes back with an empty list, keeping id 7.
        dao.savePledges(ApiPledges(7, null))
        assertEquals(ApiPledges(7, emptyList()), dao.pledges)
    }
}
