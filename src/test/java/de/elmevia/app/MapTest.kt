/*
 * Drives the map tab of TabContainerActivity and the point-checker service against the test
 * backend. ScriptLog records every script the app evaluates in the map's WebView, so pointsLoaded
 * and lastPoints can count and search the updatePoints calls rather than see only the last one.
 * The tests move the main looper clock with idleFor to let polls run. They read results through
 * the shadows of the vibrator, dialogs, toasts and notifications.
 */
package de.elmevia.app

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Looper
import android.os.VibratorManager
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.Button
import androidx.core.view.children
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVibrator
import org.robolectric.shadows.ShadowWebView

/** Keeps every script the app hands to a WebView, not only the last. */
@Implements(WebView::class)
class ScriptLog : ShadowWebView() {
    /**
     * Copy-on-write, so it can be iterated while scripts are appended from another thread without
     * a ConcurrentModificationException.
     */
    val scripts = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        // Calling the ShadowWebView implementation keeps its own record, such as
        // lastEvaluatedJavascript.
        super.evaluateJavascript(script, callback)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScriptLog::class])
class MapTest : BackendTest() {
    private lateinit var map: MapFragment
    private lateinit var webView: WebView
    private val scripts get() = Shadow.extract<ScriptLog>(webView).scripts
    private val vibrator get() = shadowOf(context.getSystemService(VibratorManager::class.java).defaultVibrator)

    /** Opens the main screen on the map as anna and lets its page finish loading. */
    private fun openMap() {
        loginAs("anna")
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(TabContainerActivity::class.java).setup().get()
        map = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as MapFragment
        webView = map.requireView().findViewById(R.id.webView)
        // Robolectric's WebView renders nothing, so onPageFinished is called by hand with the base
        // URL the fragment passed to loadDataWithBaseURL; scripts the app sends once the page is
        // ready come after this.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
    }

    /**
     * Counts are cumulative over the test, so pointsLoaded(2) waits for one more points update
     * after the first.
     */
    private fun pointsLoaded(count: Int) = waitUntil { scripts.count { it.startsWith("updatePoints(") } >= count }
    private fun lastPoints() = scripts.last { it.startsWith("updatePoints(") }

    @Test
    fun mapShowsTheTeamsPointsAndAreas() {
        openMap()
        pointsLoaded(1)
        waitUntil { scripts.any { it.startsWith("updateSearchAreas(") } }
        assertTrue(lastPoints().contains("Waldweg Nord") && lastPoints().contains("Hochsitz"))
        assertFalse(lastPoints().contains("Bachufer"))
        val areas = scripts.first { it.startsWith("updateSearchAreas(") }
        assertTrue(areas.contains("Sektor A") && !areas.contains("Teich"))
        assertFalse(vibrator.isVibrating)   // points already there on opening are not new
    }

    @Test
    fun onlyANewPointIdVibrates() {
        openMap()
        pointsLoaded(1)
        ShadowVibrator.reset()
        // Moves the main looper clock 10 s ahead so the map's next poll is due; the test relies on
        // the poll interval being at most that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        pointsLoaded(2)
        assertFalse(vibrator.isVibrating)
        // Scheune gets the next free point and assignment ids on team 22; its showing up below
        // proves team 22 is the team this map shows, and its unseen id is what vibrates.
        backend.addPoint(22, "Scheune", 51.168, 10.452)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        pointsLoaded(3)
        assertTrue(lastPoints().contains("Scheune"))
        assertTrue(vibrator.isVibrating)
    }

    @Test
    fun ownLocationIsShownAndSent() {
        openMap()
        // A fix is pushed straight into the fragment's private locationCallback, read by
        // reflection, so renaming that field breaks this test.
        val callback = MapFragment::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(map) as LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(Location("gps").apply { latitude = 51.17; longitude = 10.45; accuracy = 8f })))
        // Asserted without waiting: the page gets the position inside onLocationResult, while the
        // upload to the backend is awaited below.
        assertTrue(scripts.contains("updateUserLocation(51.17, 10.45)"))
        waitUntil { backend.lastLocations[1] != null }
        assertEquals(51.17, backend.lastLocations[1]!!.latitude, 0.0)
        assertEquals(8.0, backend.lastLocations[1]!!.accuracy, 0.0)
    }

    @Test
    fun pointDialogMarksTheAssignment() {
        openMap()
        pointsLoaded(1)
        // The object the fragment registered under the JavaScript name Android; calling it does
        // what the page's script would.
        val page = shadowOf(webView).getJavascriptInterface("Android") as MapFragment.WebAppInterface
        fun choose(pointId: Int, assignmentId: Int, button: String, toast: String) {
            page.openPointDetail(pointId, assignmentId)
            val dialog = ShadowDialog.getLatestDialog()
            val layout = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            // first throws if no Button in the layout has exactly this text.
            layout.children.first { (it as? Button)?.text == button }.performClick()
            assertFalse(dialog.isShowing)
            waitUntil { ShadowToast.getTextOfLatestToast() == toast }
        }
        // Both choices hit point 1 through assignment 101, so their order matters: bestaetigt
        // overwrites abgesucht, and completedBy becomes the user_id sent, 1 here.
        choose(1, 101, "Nichts gefunden", "Nichts gefunden - Punkt markiert")
        assertEquals("abgesucht", backend.points.first { it.id == 1 }.status)
        choose(1, 101, "Person gefunden!", "Person gefunden! Punkt wurde bestätigt.")
        assertEquals("bestaetigt", backend.points.first { it.id == 1 }.status)
        assertEquals(1, backend.points.first { it.id == 1 }.completedBy)
        waitUntil { lastPoints().contains("bestaetigt") }
        // Assignment 999 matches no point, so the backend answers 404 and the app shows its
        // failure toast.
        choose(9, 999, "Nichts gefunden", "Fehler beim Markieren")
    }

    @Test
    fun pointCheckerAlertsWhenTheTeamGetsNewPoints() {
        loginAs("anna")
        backend.points.removeAll { it.teamId == 22 } // a new search: even its first point alerts
        Net.client.connectionPool.evictAll()
        // Only onCreate is run, with no start command, so the foreground notification and the
        // first poll must come from it.
        val service = Robolectric.buildService(PointCheckerService::class.java).create().get()
        val declared = context.packageManager.getServiceInfo(ComponentName(context, PointCheckerService::class.java), 0)
        // Reads the type declared in the manifest, not what the running service passed.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, declared.foregroundServiceType)
        val running = shadowOf(service).lastForegroundNotification
        assertEquals(TabContainerActivity::class.java.name, shadowOf(running.contentIntent).savedIntent.component?.className)
        // The first poll has been answered once its connection is back in the pool.
        waitUntil { Net.client.connectionPool.idleConnectionCount() > 0 }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        backend.addPoint(22, "Scheune", 51.168, 10.452)
        backend.addPoint(1, "Brücke", 51.161, 10.441)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitUntil { notifications.getNotification(999999) != null }
        val alert = notifications.getNotification(999999)
        // Brücke went to team 1, so only Scheune counts and the alert says 1.
        assertEquals("1 neue Verdachtspunkte wurden hinzugefügt - SOFORT PRÜFEN!", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(TabContainerActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component?.className)
    }
}
