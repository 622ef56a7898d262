/*
 * Checks TeamSelectActivity for gast1 and anna. The team buttons come from the backend, or from a
 * list of 15 built-in teams when the backend has none. A tap joins the team through the backend,
 * and logout clears the stored login.
 */
package de.elmevia.app

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeamSelectTest : BackendTest() {
    private fun open(): TeamSelectActivity {
        val activity = Robolectric.buildActivity(TeamSelectActivity::class.java).setup().get()
        waitUntil { activity.teams().isNotEmpty() }
        return activity
    }

    /**
     * Every child of teamsContainer is cast to Button, so any other view there fails the test.
     */
    private fun TeamSelectActivity.teams() =
        findViewById<LinearLayout>(R.id.teamsContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) as Button } }

    private fun TeamSelectActivity.status() = findViewById<TextView>(R.id.statusText).text.toString()

    @Test
    fun joiningAServerTeamStoresItAndOpensTheMainScreen() {
        loginAs("gast1")
        val activity = open()
        assertEquals(listOf("👥 Suchtrupp-1", "👥 Suchtrupp-2", "👥 Drohnentrupp-1"), activity.teams().map { it.text.toString() })
        // Index 2 is Drohnentrupp-1, id 22 on the backend.
        activity.teams()[2].performClick()
        waitUntil { activity.isFinishing }
        assertEquals(22, prefs().getInt("team_id", 0))
        assertEquals("Drohnentrupp-1", prefs().getString("team_name", ""))
        assertEquals(22, backend.users.first { it.username == "gast1" }.teamId)
        assertEquals(TabContainerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutServerTeamsTheBuiltInListIsShownAndAnUnknownTeamIsRefused() {
        loginAs("gast1")
        // With no server teams, the screen shows its 15 built-in ones. A join still goes to the
        // backend, which now knows no team and answers Unbekannter Trupp.
        backend.teams.clear()
        val activity = open()
        assertEquals(15, activity.teams().size)
        assertEquals("👥 Drohnentrupp-1", activity.teams()[10].text.toString())
        activity.teams()[4].performClick()
        waitUntil { activity.status().startsWith("Fehler") }
        assertEquals("Fehler: Unbekannter Trupp", activity.status())
        // The failure leaves the list and the stored team (0) as they were, and keeps the activity
        // open.
        assertEquals(15, activity.teams().size)
        assertEquals(0, prefs().getInt("team_id", 0))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun logoutClearsThePrefsAndOpensTheLogin() {
        loginAs("anna")
        val activity = open()
        activity.findViewById<Button>(R.id.logoutButton).performClick()
        // Checked right after the click with no wait, so logout must clear the prefs
        // synchronously.
        assertFalse(prefs().getBoolean("logged_in", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
