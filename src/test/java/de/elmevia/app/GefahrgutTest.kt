/*
 * Tests the hazardous-goods search opened from the drawer: text typed into the search field is
 * searched only after a pause, then shown as warning-plate rows with a status line. type() sets
 * the text and advances the main-looper clock by waitMs, so each test decides whether the pause
 * has elapsed. statusAfterSearch waits until the status has left "Suche…" and returns it, and the
 * rows are read back with allTexts.
 */
package de.elmevia.app

import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GefahrgutTest : BackendTest() {
    /**
     * The status shows this hint whenever the input is too short to search.
     */
    private val hint = "UN-Nummer, Stoffname oder Kemler-Zahl eingeben (z. B. 1203, Benzin, 33)"
    private lateinit var field: EditText
    private lateinit var status: TextView
    private lateinit var results: LinearLayout

    private fun open() {
        val activity = openDrawerEntry(R.id.nav_item_gefahrgut)
        field = activity.findViewById(R.id.gefahrgutSuche)
        status = activity.findViewById(R.id.gefahrgutStatus)
        results = activity.findViewById(R.id.gefahrgutErgebnisse)
    }

    private fun type(text: String, waitMs: Long = 300) {
        field.setText(text)
        // Advancing virtual time by 300 ms by default lets the delayed search fire, while shorter
        // waits do not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs))
    }

    private fun statusAfterSearch(text: String): String {
        type(text)
        waitUntil { status.text.toString() != "Suche…" }
        return status.text.toString()
    }

    @Test
    fun searchShowsWarningPlateWithKemlerExplanation() {
        open()
        assertEquals("1 Treffer", statusAfterSearch("Benzin"))
        assertEquals(listOf("33", "1203", "Benzin", "Klasse 3  ·  VG II  ·  Zettel: 3",
            "3 = Entzündbarkeit von Flüssigkeiten/Gasen\n33 = Verstärkung: Entzündbarkeit von Flüssigkeiten/Gasen"),
            allTexts(results.getChildAt(0)))
    }

    @Test
    fun searchWaitsForLastKeyAndShortInputClears() {
        open()
        // "Na" and then "Natrium" are typed 200 ms apart, so each key restarts the delay. After
        // 400 ms in total nothing has been searched yet, and 100 ms more reaches 300 ms after the
        // last key.
        type("Na", 200)
        type("Natrium", 200)
        assertEquals(hint, status.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitUntil { results.childCount == 1 }
        assertEquals(listOf("X423", "1428", "Natrium", "Klasse 4.3  ·  VG I  ·  Zettel: 4.3",
            "⚠️ X = Reagiert gefährlich mit Wasser — kein Wasser ohne Fachberater!\n4 = Entzündbarkeit fester Stoffe\n" +
                "2 = Entweichen von Gas\n3 = Entzündbarkeit von Flüssigkeiten/Gasen"), allTexts(results.getChildAt(0)))
        // A single character clears the shown rows and brings the hint back.
        type("N")
        assertEquals(0, results.childCount)
        assertEquals(hint, status.text.toString())
    }

    @Test
    fun noHitsRefineHintAndConnectionError() {
        open()
        assertEquals("Keine Treffer.", statusAfterSearch("Xenon"))
        val table = backend.seed.getJSONArray("gefahrgut")
        // Fifty-five extra entries named "Prüfstoff n" (UN 3000 to 3054, empty gefahrnummer) all
        // match. The status reports the full count while only 50 rows are built.
        repeat(55) { table.put(JSONObject().put("un_nummer", "${3000 + it}").put("gefahrnummer", "").put("benennung", "Prüfstoff $it")) }
        assertEquals("55 Treffer — bitte Suche verfeinern (50 angezeigt)", statusAfterSearch("Prüfstoff"))
        assertEquals(50, results.childCount)
        // With the backend stopped, the failed request shows "Verbindungsfehler".
        backend.stop()
        assertEquals("Verbindungsfehler", statusAfterSearch("Benzin"))
    }
}
