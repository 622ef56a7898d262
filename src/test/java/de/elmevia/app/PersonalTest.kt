/*
 * Checks the personal record screen reached through the drawer: the section headers and their
 * order, chosen values, the licence label and its colour, sections dropped for missing data, and
 * the server error text. The tests edit backend.seed before opening the screen, so the record
 * served follows those edits. record waits until the content is filled, and colourOf finds a
 * label's text colour by its exact text.
 */
package de.elmevia.app

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalTest : BackendTest() {
    private fun record(username: String): View {
        val activity = openDrawerEntry(R.id.nav_item_personal, username)
        val content = activity.findViewById<ViewGroup>(R.id.personal_content)
        waitUntil { content.visibility == View.VISIBLE && content.childCount > 0 }
        return content
    }

    private fun colourOf(view: View, text: String): Int {
        if (view is TextView && view.text.toString() == text) return view.currentTextColor
        // Searches depth first. runCatching swallows the NoSuchElementException of a subtree
        // without the text. Because runCatching and forEach are inline, the return leaves colourOf
        // with the first match.
        if (view is ViewGroup) (0 until view.childCount).forEach { i ->
            runCatching { return colourOf(view.getChildAt(i), text) }
        }
        throw NoSuchElementException(text)
    }

    /**
     * The first entry of the seed's personal array is taken to be anna's record.
     */
    private fun annasRecord() = backend.seed.getJSONArray("personal").getJSONObject(0)

    @Test
    fun rendersAllSectionsOfTheRecord() {
        val content = record("anna")
        val texts = allTexts(content)
        assertEquals(listOf("👤 Meine Personalakte", "👤 Persönliche Daten", "👔 Kleidungsgrößen", "🏆 Drohnenführerschein",
            "⏱️ Gesamtflugstunden", "🛡️ Einsatzkräftegrundausbildung", "🎖️ Fachqualifikationen", "🦺 PSA Ausstattung"),
            (0 until (content as ViewGroup).childCount).map { allTexts(content.getChildAt(it)).first() })
        // The expected values come from the backend's flight log for pilot 1. For example, 125
        // minutes give 2:05 and Gesamtflugzeit: 125 Minuten.
        val minutes = backend.flightLog.filter { it.pilotId == 1 }.sumOf { it.minutes }
        assertTrue(texts.containsAll(listOf("GEBURTSDATUM", "12.04.1990", "01.09.2015", "0170 1234567", "HELMGRÖSSE", "S",
            "DEU-RP-1a2b3c", "30.06.2028", "✓ Gültig", "%d:%02d".format(minutes / 60, minutes % 60),
            "Gesamtflugzeit: $minutes Minuten", "Modul Betreuung", "Sanitätsausbildung", "HANDSCHUHE ERHALTEN AM", "-")))
        assertEquals(Color.parseColor("#00ff00"), colourOf(content, "✓ Gültig"))
    }

    @Test
    fun licenceStatusLabelsAndColours() {
        assertEquals(Color.parseColor("#ff0000"), colourOf(record("ben"), "✗ Abgelaufen"))
        // An expiry 30 days ahead must count as expiring soon (orange). record opens a fresh
        // activity, which fetches the edited record.
        annasRecord().getJSONObject("drohne").put("gueltig_bis", LocalDate.now().plusDays(30).toString())
        assertEquals(Color.parseColor("#ffa500"), colourOf(record("anna"), "⚠ Läuft bald ab"))
    }

    @Test
    fun sectionsWithoutDataAreLeftOut() {
        annasRecord().apply { remove("kleidung"); getJSONObject("drohne").put("art", "") }
        val texts = allTexts(record("anna"))
        assertFalse(texts.contains("👔 Kleidungsgrößen") || texts.contains("🏆 Drohnenführerschein"))
        assertTrue(texts.contains("🦺 PSA Ausstattung"))
    }

    @Test
    fun serverErrorIsShown() {
        backend.seed.getJSONArray("personal").remove(0)
        val activity = openDrawerEntry(R.id.nav_item_personal)
        val error = activity.findViewById<TextView>(R.id.error_text)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Fehler: Keine Personalakte vorhanden", error.text.toString())
    }
}
