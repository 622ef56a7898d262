/*
 * Tests the main screen TabContainerActivity: drawer navigation and titles, entries hidden by user
 * rights, leaving the team, back handling, logout by holding, and the update offer and mandatory
 * update. open() logs in, grants fine location, forbids package installs and builds a new activity
 * each time. settle() waits until the shared HTTP client has no running calls and then idles the
 * main looper, so callbacks posted by the answers run. The version tests change backend.version
 * before opening to trigger their dialogs.
 */
package de.elmevia.app

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : BackendTest() {
    private fun open(user: String): TabContainerActivity {
        loginAs(user)
        // Some tests call open twice; each call logs in again and builds a second activity.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // As on a device, installs from this app are not allowed yet (the setting outlives a test here).
        shadowOf(context.packageManager).setCanRequestPackageInstalls(false)
        return Robolectric.buildActivity(TabContainerActivity::class.java).setup().get()
    }

    /** Waits until no request of the app is under way, then runs what they posted. */
    private fun settle() {
        // Zero running calls alone is not enough, because answers are handed to the main looper;
        // the idle runs what they posted.
        waitUntil { Net.client.dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun TabContainerActivity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()
    private fun TabContainerActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)
    private fun TabContainerActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Runs the drawer's slide to its end, as the frames after it would. */
    private fun DrawerLayout.settle() {
        // One second of virtual time runs the slide animation, and computeScroll advances the
        // drawer's drag helper as a real frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Both the down time and the event time are the current uptime, so timing in the touch handler
     * follows the looper clock that the tests advance.
     */
    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0f, 0f, 0))

    @Test
    fun drawerEntriesOpenTheirScreens() {
        val activity = open("anna")
        assertEquals("Karte", activity.title())
        assertTrue(activity.shown() is MapFragment)
        // Opening the main screen starts PointCheckerService.
        assertEquals(PointCheckerService::class.java.name, shadowOf(activity).nextStartedService.component?.className)
        listOf(
            R.id.nav_item_chat to ("Chat" to ChatFragmentNative::class.java),
            R.id.nav_item_streams to ("Live-Streams" to StreamsFragment::class.java),
            R.id.nav_item_personal to ("Personal" to PersonalFragment::class.java),
            R.id.nav_item_flugbuch to ("Flugbuch" to FlugbuchFragment::class.java),
            R.id.nav_item_checklists to ("Checklisten" to ChecklistsFragment::class.java),
            R.id.nav_item_gefahrgut to ("Gefahrgut" to GefahrgutFragment::class.java),
            R.id.nav_item_map to ("Karte" to MapFragment::class.java),
        ).forEach { (id, screen) ->
            activity.findViewById<View>(id).performClick()
            // Fragment changes are applied asynchronously, so the looper is idled before reading
            // the title and the shown fragment.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.first, activity.title())
            assertEquals(screen.second, activity.shown()!!.javaClass)
        }
    }

    @Test
    fun entriesFollowTheUsersRights() {
        val guest = open("gast1")
        // The guest sees none of the admin entries, and clicking the team name opens no dialog at
        // all.
        listOf(R.id.nav_item_personal, R.id.nav_item_flugbuch, R.id.nav_item_checklists, R.id.header_verwaltung, R.id.divider_verwaltung)
            .forEach { assertFalse(guest.visible(it)) }
        assertTrue(guest.visible(R.id.nav_item_chat))
        guest.findViewById<View>(R.id.sidebar_team_name).performClick()
        assertEquals(null, ShadowDialog.getLatestDialog())

        val ben = open("ben")
        // ben has Personal and the admin header but no checklists; in LoginTest, anna is the user
        // stored with can_manage_checklists.
        assertFalse(ben.visible(R.id.nav_item_checklists))
        assertTrue(ben.visible(R.id.nav_item_personal) && ben.visible(R.id.header_verwaltung))
    }

    @Test
    fun teamNameLeavesTheTeam() {
        val activity = open("anna")
        assertEquals("Drohnentrupp-1", activity.findViewById<TextView>(R.id.sidebar_team_name).text.toString())
        activity.findViewById<View>(R.id.sidebar_team_name).performClick()
        // Confirming the leave dialog removes team_id and team_name but keeps the token, opens the
        // team choice and finishes this screen.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs().contains("team_id") || prefs().contains("team_name"))
        assertTrue(prefs().contains("token"))
        assertEquals(TeamSelectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        // The new main screen starts it again, for the new team.
        assertEquals(PointCheckerService::class.java.name, shadowOf(activity).nextStoppedService.component?.className)
    }

    @Test
    fun backClosesDrawerThenGoesToMapThenLeaves() {
        val activity = open("anna")
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        activity.findViewById<View>(R.id.nav_item_gefahrgut).performClick()
        // The drawer must be settled before isDrawerOpen reports it. The first back only closes
        // the drawer, the second returns from Gefahrgut to the map, and the third, from the map,
        // finishes the activity.
        activity.findViewById<View>(R.id.btn_menu_toggle).performClick()
        drawer.settle()
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        activity.onBackPressed()
        drawer.settle()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        assertEquals("Gefahrgut", activity.title())
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Karte", activity.title())
        assertTrue(activity.shown() is MapFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun holdingLogoutThreeSecondsLogsOut() {
        val activity = open("anna")
        val logout = activity.findViewById<View>(R.id.nav_item_logout)
        // Released at once: idling now would run the 3 s progress animation, and the clock with it, to its end.
        touch(logout, MotionEvent.ACTION_DOWN)
        touch(logout, MotionEvent.ACTION_UP)
        // Released early: even 5 s later the token is still stored and no activity was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(prefs().contains("token"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        touch(logout, MotionEvent.ACTION_DOWN)
        // Held for 3 s, the logout runs: the backend records user 1, every preference is cleared,
        // and login starts with CLEAR_TASK and NEW_TASK so back cannot return here. The service is
        // stopped as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitUntil { activity.isFinishing }
        assertEquals(listOf(1), backend.loggedOutUsers)
        assertTrue(prefs().all.isEmpty())
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
        assertEquals(PointCheckerService::class.java.name, shadowOf(activity).nextStoppedService.component?.className)
    }

    @Test
    fun newerVersionIsOfferedOncePerStartAndAfterAFailedTry() {
        // A versionCode of 16 from the backend counts as newer, so an offer appears whose title
        // carries the backend's versionName.
        backend.version.versionCode = 16
        val activity = open("anna")
        settle()
        val first = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Neue Version 3.6.1 verfügbar", shadowOf(first).title)
        assertTrue(first.isShowing)

        // Installs from this app not allowed yet, then a download that fails: each time the offer is back.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With installs not allowed, accepting brings the offer back as a new dialog instance.
        settle()
        val second = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(first, second)
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        // The reshown title carries the new name after the failed download, which shows that the
        // version is fetched again and that exactly one offer is showing at a time.
        backend.version.versionName = "3.6.2"
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "Neue Version 3.6.2 verfügbar" }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Download fehlgeschlagen"))
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })

        val offer = ShadowAlertDialog.getLatestAlertDialog()
        // After "later", opening another main screen creates no new offer; the latest dialog is
        // still this one.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        open("anna")
        settle()
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun tooOldVersionMustBeUpdated() {
        // minVersionCode 16 makes the update mandatory, so the dialog cannot be cancelled.
        backend.version.minVersionCode = 16
        val activity = open("anna")
        settle()
        val required = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Update erforderlich", shadowOf(required).title)
        assertFalse(shadowOf(required).isCancelable)

        // Installs from this app not allowed yet: to the setting, and the one dialog stays for the next tap.
        required.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The app opens the unknown-sources setting for its own package and shows a toast.
        val setting = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.action)
        assertEquals("package:de.elmevia.app", setting.dataString)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("das Installieren erlauben"))
        settle()
        // After the round trip to the setting, only the original required dialog is showing.
        assertEquals(listOf(required), ShadowDialog.getShownDialogs().filter { it.isShowing })

        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        required.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The download runs in the background, so the test waits for the install intent.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The file is stored under cacheDir/update and exposed through the FileProvider with read
        // permission. It is read as a zip whose version.txt names 3.6.1, and the required dialog
        // stays showing.
        val apk = File(activity.cacheDir, "update").listFiles()!!.single()
        assertEquals("content://de.elmevia.app.fileprovider/cache/update/${apk.name}", install.dataString)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        ZipFile(apk).use {
            assertTrue(String(it.getInputStream(it.getEntry("version.txt")).readBytes()).contains("versionName=3.6.1"))
        }
        assertTrue(required.isShowing)
    }
}
