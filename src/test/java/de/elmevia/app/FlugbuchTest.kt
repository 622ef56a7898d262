/*
 * Exercises the flight-log screen against the test backend: entry list, total hours, per-drone
 * badges, detail dialog, empty and error states, the create dialog, signatures, GPS and weather
 * lookup, and leaving while requests run. openFlugbuch logs in once per test, then clicks the
 * drawer entry and waits for a new fragment instance. The other helpers read views, private
 * fields, the latest dialog or the latest toast through Robolectric shadows. Dialog helpers call
 * waitUntil { true } after each click or selection, so its waiting step runs once before the next
 * assertion. Tests change backend.flightLog or backend.seed before opening the screen to set up
 * their case.
 */
package de.elmevia.app

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.objects

@RunWith(RobolectricTestRunner::class)
class FlugbuchTest : BackendTest() {
    /**
     * Set on the first openFlugbuch call and reused afterwards, so a second open in the same test
     * keeps this activity and login but sees any prefs changed in between.
     */
    private lateinit var activity: TabContainerActivity

    /** Opens the drawer's Flugbuch entry (as anna) and waits until the four loads have answered. */
    private fun openFlugbuch(loaded: Boolean = true): FlugbuchFragment {
        // Only the first call logs in and builds the activity. A later call just clicks the drawer
        // entry again, which is how emptyLogAndServerError gets a fresh load under a changed
        // user_id.
        if (!::activity.isInitialized) {
            loginAs("anna")
            activity = Robolectric.buildActivity(TabContainerActivity::class.java).setup().get()
        }
        // The fragment shown before the click is remembered so the wait below accepts only a new
        // instance. Without this, a second openFlugbuch would return the old, already loaded
        // fragment at once.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        activity.findViewById<View>(R.id.nav_item_flugbuch).performClick()
        val fragment = waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? FlugbuchFragment)?.takeIf { it !== shown } }
        // Loaded means the progress bar is gone and three private lists are non-empty. Tests that
        // expect a list to stay empty (failed load, no active missions) pass loaded = false and
        // wait on their own condition, because this one would never become true.
        if (loaded) waitUntil {
            fragment.view?.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE &&
                listOf("drones", "teamMembers", "activeMissions").all { fragment.field(it).isNotEmpty() }
        }
        return fragment
    }

    /**
     * Reads a private List field of the fragment by reflection. It throws if the field is renamed
     * or is not a List, so renaming drones, teamMembers or activeMissions breaks these tests.
     */
    private fun FlugbuchFragment.field(name: String) =
        FlugbuchFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as List<*>

    /**
     * Polls get until it returns non-null and returns the value from that same poll, so the caller
     * gets the object that ended the wait.
     */
    private fun <T> waitFor(get: () -> T?): T { var v: T? = null; waitUntil { v = get(); v != null }; return v!! }

    private fun FlugbuchFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Returns the first TextView of each row in drone_stats_container, in display order. The
     * assertions expect "Adler" before "Falke": Adler has 55 minutes, Falke 35, and Falke still
     * ranks second after reaching 45.
     */
    private fun FlugbuchFragment.badges() = requireView().findViewById<LinearLayout>(R.id.drone_stats_container).let { c ->
        (0 until c.childCount).map { ((c.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() }
    }

    private fun openCreateDialog(fragment: FlugbuchFragment): AlertDialog {
        fragment.requireView().findViewById<View>(R.id.fab_add).performClick()
        waitUntil { true }
        // Takes whichever AlertDialog was created last, which after the FAB click is the create
        // dialog.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Draws one short stroke: DOWN at (10,10), MOVE at (30,15), UP at (50,20), all with event time
     * 0. That is enough for hasSignature() to become true in the tests below.
     */
    private fun sign(view: View) {
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f + 20 * i, 10f + 5 * i, 0))
        }
    }

    /**
     * The wait after setSelection lets selection listeners run before the next step, for example
     * the drone spinner refilling the module spinner.
     */
    private fun AlertDialog.select(id: Int, position: Int) {
        findViewById<Spinner>(id).setSelection(position)
        waitUntil { true }
    }

    private fun AlertDialog.click(id: Int) { findViewById<Button>(id).performClick(); waitUntil { true } }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun showsEntriesHoursBadgesAndDetail() {
        val fragment = openFlugbuch()
        // Seed: #1 Falke 35 min, #2 Adler 55 min
        assertEquals("1.50 Std.", fragment.text(R.id.total_hours))
        assertEquals(listOf("Adler", "Falke"), fragment.badges())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView has no child rows until it is measured and laid out. The 1000×2000 area
        // fits both rows, and child 0 is entry #2, so the newest entry comes first.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("#2", row.findViewById<TextView>(R.id.nummer).text)
        assertEquals("10.05.2025", row.findViewById<TextView>(R.id.datum).text)
        // Entry #2 (status Offen in its detail) shows no gesperrt badge, while entry #1 in the
        // second row does; both facts come from the seeded states.
        assertEquals(View.GONE, row.findViewById<View>(R.id.gesperrt_badge).visibility)
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.gesperrt_badge).visibility)
        // A row click opens a detail AlertDialog. Its message is checked only by substring, so the
        // line order and any extra lines do not affect the test.
        row.performClick()
        val detail = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Flugbuch #2", shadowOf(detail).title)
        val message = shadowOf(detail).message.toString()
        listOf("Art: Einsatz", "Drohne: Adler", "Modell: Mavic 2 EA", "Flugzeit: 55 Minuten", "Pilot(en): Ben Krüger",
            "Einsatz: Vermisstensuche Waldsee", "Erstellt von: Ben Krüger", "Status: Offen").forEach { assertTrue(it, it in message) }
    }

    @Test
    fun emptyLogAndServerError() {
        // Clearing the log before the first open makes the load return no entries: the total
        // becomes 0.00 and empty_state replaces the list.
        backend.flightLog.clear()
        val fragment = openFlugbuch()
        assertEquals("0.00 Std.", fragment.text(R.id.total_hours))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.empty_state).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.recycler_view).visibility)

        // The backend does not know user id 99, so the load fails with the server text
        // "Unbekannter Benutzer". loaded = false is needed because the lists stay empty, and the
        // progress bar must be hidden on failure as well.
        prefs().edit().putInt("user_id", 99).commit()
        val failing = openFlugbuch(loaded = false)
        waitUntil { failing.requireView().findViewById<View>(R.id.error_text).visibility == View.VISIBLE }
        assertEquals("Unbekannter Benutzer", failing.text(R.id.error_text))
        assertEquals(View.GONE, failing.requireView().findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun createsEntryFromDialogPositions() {
        val fragment = openFlugbuch()
        val dialog = openCreateDialog(fragment)
        // Choosing the second drone first shows that the module list is rebuilt per drone: that
        // drone offers only "Kein Modul" and "Spotlight". Switching back to drone 0 brings back
        // its own module list.
        dialog.select(R.id.spinner_drone, 1)
        assertEquals(listOf("Kein Modul", "Spotlight"), dialog.findViewById<Spinner>(R.id.spinner_module).let { s -> (0 until s.count).map { s.getItemAtPosition(it) } })
        dialog.select(R.id.spinner_drone, 0)            // Falke (id 1)
        dialog.select(R.id.spinner_module, 2)           // Suchscheinwerfer (id 12)
        dialog.select(R.id.spinner_type, 1)             // Einsatz
        // Choosing Einsatz reveals mission_container and preselects position 1, the first active
        // mission, after the placeholder at position 0.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.mission_container).visibility)
        assertEquals(1, dialog.findViewById<Spinner>(R.id.spinner_mission).selectedItemPosition)
        // Flugmodus position 2 is sent as "BVLoS" and flugfreigabe position 2 as "par30_luftvg",
        // as the request assertions further down check.
        dialog.select(R.id.spinner_flugmodus, 2)
        dialog.select(R.id.spinner_flugfreigabe, 2)
        // Members with licence: Anna (1), Ben (2), David (4); Clara has none
        assertEquals(3, dialog.findViewById<Spinner>(R.id.spinner_pilot).count)
        // Position 2 is the third licensed member, who ends up as pilotId 4 with that member's
        // name in pilots. observerId comes out as 1 even though no observer spinner is touched.
        dialog.select(R.id.spinner_pilot, 2)
        // Wetter position 3 is sent as "nebel", the first element of the wetter array, and
        // windrichtung position 7 as "NW".
        dialog.select(R.id.spinner_wetter, 3)
        dialog.select(R.id.spinner_windrichtung, 7)
        // 09:00 to 09:10 gives 10 minutes, so the total becomes 90 + 10 = 100 minutes = 1.666…
        // hours, shown as "1.67 Std.".
        dialog.findViewById<EditText>(R.id.edit_start_time).setText("09:00")
        dialog.findViewById<EditText>(R.id.edit_end_time).setText("09:10")
        dialog.findViewById<EditText>(R.id.edit_flughoehe).setText("80")
        // "x" is not a number, so the request carries no flugradius key at all, while the height
        // "80" is sent as the integer 80.
        dialog.findViewById<EditText>(R.id.edit_flugradius).setText("x")
        sign(dialog.findViewById(R.id.signature_pilot))
        sign(dialog.findViewById(R.id.signature_beobachter))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The wait covers both the backend's list and the refreshed total, because the fragment
        // reloads after saving and the toast and badges are read only after that reload.
        waitUntil { backend.flightLog.size == 3 && fragment.text(R.id.total_hours) == "1.67 Std." }
        assertEquals("Eintrag #3 erstellt", toast())
        assertEquals(listOf("Adler", "Falke"), fragment.badges())   // Falke 10 + 35 min, Adler 55 min
        val entry = backend.flightLog.last()
        assertEquals(listOf(1, "Vermisstensuche Waldsee", 4, 1, 10, listOf("David Roth")),
            listOf(entry.droneId, entry.missionName, entry.pilotId, entry.observerId, entry.minutes, entry.pilots))
        val sent = entry.request
        assertEquals("einsatz", sent.getString("einsatzrahmen"))
        assertEquals(12, sent.getJSONArray("module_ids").getInt(0))
        assertEquals("BVLoS", sent.getJSONObject("flugzeit").getString("flugmodus"))
        val lage = sent.getJSONObject("lageaenderung")
        assertEquals(listOf("par30_luftvg", 80, false, "nebel", "NW"),
            listOf(lage.get("flugfreigabe"), lage.get("flughoehe"), lage.has("flugradius"), lage.getJSONArray("wetter").get(0), lage.get("windrichtung")))
        // The pilot signature travels as Base64 PNG data. Bytes 1 to 3 of any PNG file spell
        // "PNG", which confirms the encoding.
        val png = Base64.decode(sent.getJSONObject("flugzeit").getString("unterschrift_steuerer"), Base64.DEFAULT)
        assertEquals("PNG", String(png, 1, 3))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter now holds the new entry as well as the two seeded ones.
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun einsatzWithoutActiveMissionsKeepsTheMissionPlaceholder() {
        // Marking every seeded mission abgeschlossen leaves activeMissions empty. That is why the
        // default load check is skipped and only teamMembers is awaited.
        backend.seed.getJSONArray("missions").objects().forEach { it.put("status", "abgeschlossen") }
        val fragment = openFlugbuch(loaded = false)
        waitUntil { fragment.requireView().findViewById<View>(R.id.progress_bar).visibility == View.GONE && fragment.field("teamMembers").isNotEmpty() }
        val dialog = openCreateDialog(fragment)
        dialog.select(R.id.spinner_type, 1)             // Einsatz
        // With no active missions, choosing Einsatz leaves the mission spinner on its placeholder
        // at 0, instead of moving to 1 as in the test above.
        assertEquals(0, dialog.findViewById<Spinner>(R.id.spinner_mission).selectedItemPosition)
    }

    @Test
    fun leavingWhileTheWeatherLoadsOrAnEntryIsSavedEndsBothQuietly() {
        val fragment = openFlugbuch()
        // Reads the Job of the fragment's private scope. Coroutines launched in that scope are its
        // children, so the later loads.children.none() means the weather and save work have ended.
        val loads = (FlugbuchFragment::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(fragment) as CoroutineScope).coroutineContext.job
        val dialog = openCreateDialog(fragment)
        dialog.findViewById<EditText>(R.id.edit_koordinaten).setText("50.9, 11.1")
        synchronized(backend) {   // the server holds its answer until the user has left the flight log
            // The weather request and the save are both started inside the block, and the switch
            // to Gefahrgut detaches the fragment before either can receive its answer.
            dialog.click(R.id.btn_load_weather)
            sign(dialog.findViewById(R.id.signature_pilot))
            sign(dialog.findViewById(R.id.signature_beobachter))
            // android.R.id.button1 is the platform id of an AlertDialog's positive button.
            dialog.click(android.R.id.button1)   // Erstellen
            activity.findViewById<View>(R.id.nav_item_gefahrgut).performClick()
            waitUntil { !fragment.isAdded }
        }
        val crashes = mutableListOf<Throwable>()   // what would end the app on a device
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Uncaught exceptions on the test thread, where Robolectric runs main-looper work, are
        // collected here instead of ending the run. The old handler is put back in finally so
        // later tests are unaffected.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        // The answers arrive only after the lock is released; this waits until both coroutines
        // have finished for a fragment that is no longer added.
        try { waitUntil { loads.children.none() } } finally { thread.uncaughtExceptionHandler = handler }
        // Comparing against an empty list puts any collected throwable into the failure message.
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun createNeedsBothSignaturesAndShowsServerRefusal() {
        val fragment = openFlugbuch()
        var dialog = openCreateDialog(fragment)
        sign(dialog.findViewById(R.id.signature_pilot))
        // With only the pilot signature, creation is refused locally with a toast and no request
        // is sent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        assertEquals("Beide Unterschriften sind erforderlich", toast())

        dialog = openCreateDialog(fragment)
        sign(dialog.findViewById(R.id.signature_pilot))
        sign(dialog.findViewById(R.id.signature_beobachter))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()   // no landing time
        // The second refusal comes after both signatures are present, and its text carries the
        // "Fehler: " prefix the screen adds to a failed save.
        waitUntil { toast() == "Fehler: Start- und Landezeit als HH:MM angeben" }
        // The log still holds only the two seeded entries, and the progress bar is hidden again
        // after the refusal.
        assertEquals(2, backend.flightLog.size)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun gpsButtonAsksPermissionThenTakesLastLocationAndWeather() {
        val fragment = openFlugbuch()
        val dialog = openCreateDialog(fragment)
        // Without permission the first click only toasts and asks for ACCESS_FINE_LOCATION through
        // the activity, not the dialog.
        dialog.click(R.id.btn_gps)
        assertEquals("Bitte GPS-Berechtigung erteilen", toast())
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])

        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        dialog.click(R.id.btn_gps)
        // Permission is now granted, but no last known location exists yet, so the screen reports
        // that no signal is available.
        assertEquals("Kein GPS-Signal verfügbar", toast())
        val location = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.53; longitude = 9.92 }
        // A last known location from the network provider is accepted. It is written with six
        // decimals, so 51.53 becomes "51.530000", and the weather load starts by itself.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location)
        dialog.click(R.id.btn_gps)
        assertEquals("51.530000, 9.920000", dialog.findViewById<EditText>(R.id.edit_koordinaten).text.toString())
        waitUntil { toast() == "Wetterdaten geladen" }
        assertEquals("24", dialog.findViewById<EditText>(R.id.edit_wind).text.toString())   // Göttingen
    }

    @Test
    fun loadWeatherFillsFieldsFromCoordinatesAndRejectsBadOnes() {
        val fragment = openFlugbuch()
        val dialog = openCreateDialog(fragment)
        val koordinaten = dialog.findViewById<EditText>(R.id.edit_koordinaten)
        // Each bad input is rejected locally with its own toast: empty text, a single number
        // without a comma, and a non-numeric latitude.
        listOf("" to "Bitte erst Koordinaten eingeben oder GPS nutzen", "50.9" to "Format: Latitude, Longitude",
            "abc, 11" to "Ungültiges Koordinatenformat").forEach { (input, message) ->
            koordinaten.setText(input)
            dialog.click(R.id.btn_load_weather)
            assertEquals(message, toast())
        }
        koordinaten.setText(" 50.9, 11.1 ")   // nearest reading: Erfurt, 14.6 °C, 12 km/h SW, bewoelkt
        dialog.click(R.id.btn_load_weather)
        waitUntil { toast() == "Wetterdaten geladen" }
        // Surrounding spaces are trimmed before parsing. 14.6 °C is shown as "14", so the value is
        // cut rather than rounded. SW lands at wind position 5 and bewoelkt at weather position 1.
        assertEquals("14", dialog.findViewById<EditText>(R.id.edit_temperatur).text.toString())
        assertEquals("12", dialog.findViewById<EditText>(R.id.edit_wind).text.toString())
        assertEquals(5, dialog.findViewById<Spinner>(R.id.spinner_windrichtung).selectedItemPosition)
        assertEquals(1, dialog.findViewById<Spinner>(R.id.spinner_wetter).selectedItemPosition)
    }

    @Test
    fun fullscreenSignatureCopiesBackOnlyOnConfirm() {
        val fragment = openFlugbuch()
        val dialog = openCreateDialog(fragment)
        val pilot = dialog.findViewById<SignatureView>(R.id.signature_pilot)
        // Expanding opens a separate Dialog with its own canvas. Cancel closes it and discards the
        // stroke, so the small pilot view stays unsigned.
        dialog.click(R.id.btn_expand_signature_pilot)
        var full = ShadowDialog.getLatestDialog()
        assertEquals("Unterschrift Drohnensteuerer", full.findViewById<TextView>(R.id.signature_title).text)
        sign(full.findViewById(R.id.signature_canvas))
        full.findViewById<Button>(R.id.btn_cancel).performClick()
        assertFalse(full.isShowing || pilot.hasSignature())

        dialog.click(R.id.btn_expand_signature_pilot)
        full = ShadowDialog.getLatestDialog()
        // Confirming an empty canvas only toasts and keeps the dialog open. After a stroke,
        // confirm closes it and copies the drawing into the small view, which then yields
        // non-empty Base64.
        full.findViewById<Button>(R.id.btn_confirm).performClick()
        assertEquals("Bitte unterschreiben Sie zuerst", toast())
        sign(full.findViewById(R.id.signature_canvas))
        full.findViewById<Button>(R.id.btn_confirm).performClick()
        assertFalse(full.isShowing)
        assertTrue(pilot.hasSignature() && pilot.getSignatureBase64().isNotEmpty())

        // Clear resets both the signed flag and the Base64 text.
        dialog.click(R.id.btn_clear_signature_pilot)
        assertEquals(listOf(false, ""), listOf(pilot.hasSignature(), pilot.getSignatureBase64()))
    }
}
