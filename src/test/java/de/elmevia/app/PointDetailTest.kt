/*
 * Covers PointDetailActivity, opened as anna for a point and assignment id, and
 * NavigationActivity, opened with a target and a preset last known GPS fix. The detail tests cover
 * loading and marking a point through its two dialogs. They also cover the refusals for a foreign
 * point, an unknown assignment and a team the backend no longer knows. The navigation tests check
 * the target text, the distance in metres, kilometres or unknown, and the scripts the buttons send
 * to the map WebView.
 */
package de.elmevia.app

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PointDetailTest : BackendTest() {
    private fun detail(pointId: Int, assignmentId: Int): PointDetailActivity {
        loginAs("anna")
        val intent = Intent(context, PointDetailActivity::class.java).putExtra("point_id", pointId).putExtra("assignment_id", assignmentId)
        return Robolectric.buildActivity(PointDetailActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Only fits point 1, whose name is Waldweg Nord; a filled title means the point has loaded.
     */
    private fun PointDetailActivity.loaded() = apply { waitUntil { text(R.id.titleText) == "Waldweg Nord" } }
    /**
     * Expects the app's dialogs to be the appcompat AlertDialog; any other class fails the cast.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    private fun point(id: Int) = backend.points.first { it.id == id }

    @Test
    fun pointDetailLoadsAndNavigates() {
        val activity = detail(1, 101).loaded()
        assertEquals("📍 51.170200, 10.448100", activity.text(R.id.coordsText))
        activity.click(R.id.btnNavigate)
        val navigation = shadowOf(activity).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, navigation.component?.className)
        assertEquals(51.1702, navigation.getDoubleExtra("target_lat", 0.0), 0.0)
        assertEquals(10.4481, navigation.getDoubleExtra("target_lng", 0.0), 0.0)
        assertEquals("Waldweg Nord", navigation.getStringExtra("target_name"))
    }

    @Test
    fun erledigtAndBestaetigtCompleteThePoint() {
        val done = detail(1, 101).loaded()
        done.click(R.id.btnErledigt)
        // Item 0 of the dialog's list is the nothing-found choice, which gives the notes checked
        // below.
        dialog().listView.performItemClick(null, 0, 0)
        waitUntil { done.isFinishing }
        assertEquals("✅ Punkt erledigt!", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)
        assertEquals("abgesucht", point(1).status)
        assertEquals("Abgesucht - Nichts gefunden", point(1).notes)

        // Reuses point 1 and assignment 101, already abgesucht, so confirming must overwrite both
        // status and notes.
        val found = detail(1, 101).loaded()
        found.click(R.id.btnBestaetigt)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { found.isFinishing }
        assertEquals("bestaetigt", point(1).status)
        assertEquals("Person/Objekt vom Suchtrupp gefunden", point(1).notes)
    }

    @Test
    fun pointOfAnotherTeamOrUnknownAssignmentIsRefused() {
        // Point 3 is not among the points the backend returns for anna's team, so the activity
        // gives up and finishes.
        val other = detail(3, 103)
        waitUntil { other.isFinishing }
        assertEquals("Punkt nicht gefunden", ShadowToast.getTextOfLatestToast())

        // Point 1 loads, but the backend refuses assignment 999. The activity stays open, and the
        // point keeps status offen.
        val wrong = detail(1, 999).loaded()
        wrong.click(R.id.btnErledigt)
        dialog().listView.performItemClick(null, 0, 0)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Fehler: Auftrag nicht gefunden" }
        assertFalse(wrong.isFinishing)
        assertEquals("offen", point(1).status)

        backend.teams.removeAll { it.id == 22 }   // the server refuses the points of a team it no longer has
        val refused = detail(1, 101)
        // With team 22 gone, the points request answers 404. loaded() is not used because the
        // title never fills; the activity shows the load error and hides its progress bar.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Fehler beim Laden" }
        assertEquals(View.GONE, refused.findViewById<View>(R.id.progressBar).visibility)
    }

    private fun navigation(ownLocation: Location?): NavigationActivity {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A null location leaves no last known GPS fix, which the unknown-distance case needs.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, ownLocation)
        val intent = Intent(context, NavigationActivity::class.java)
            .putExtra("target_lat", 51.1702).putExtra("target_lng", 10.4481).putExtra("target_name", "Waldweg Nord")
        return Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
    }

    private fun at(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng }

    @Test
    fun navigationShowsTargetAndDistanceAndCentres() {
        val activity = navigation(at(51.1655, 10.456))
        assertEquals("🎯 Waldweg Nord\n51.170200, 10.448100", activity.text(R.id.targetInfoText))
        // 0.0047° of latitude is about 523 m, and 0.0079° of longitude at about 51° north is about
        // 551 m. Together they give about 760 m, shown in whole metres below a kilometre.
        assertEquals("Entfernung: 760 m", activity.text(R.id.distanceText))
        val web = activity.findViewById<WebView>(R.id.navigationWebView)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadDataWithBaseURL.baseUrl)
        // Once the page is ready, the activity passes it the own fix, formatted as Kotlin prints
        // the doubles.
        assertEquals("setUser(51.1655, 10.456);", shadowOf(web).lastEvaluatedJavascript)
        listOf(R.id.btnCenterTarget to "centerTarget();", R.id.btnCenterUser to "centerUser();", R.id.btnFitAll to "fitAll();").forEach { (id, script) ->
            activity.click(id)
            assertEquals(script, shadowOf(web).lastEvaluatedJavascript)
        }
        activity.click(R.id.btnBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun distanceInKilometresOrUnknown() {
        // About 46 km away, so the distance is shown in kilometres with two decimals and a decimal
        // comma.
        assertEquals("Entfernung: 45,99 km", navigation(at(50.978, 11.029)).text(R.id.distanceText))
        val unknown = navigation(null)
        assertEquals("Entfernung: Standort nicht verfügbar", unknown.text(R.id.distanceText))
        unknown.click(R.id.btnCenterUser)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Eigener Standort nicht verfügbar", ShadowToast.getTextOfLatestToast())
    }
}
