/*
 * Checks the checklist screens against the backend of BackendTest. The list is reached through the
 * drawer of TabContainerActivity, where the drone and vehicle tabs switch between rows of
 * ItemChecklistBinding. New forms open through the "Neue Checkliste" dialog as activities started
 * for a result. The test fills them through their generated bindings and taps submit, and each
 * submit must reach the backend. Returning RESULT_OK to the main activity makes the list load
 * again. The detail screen is read as a flat list of texts, in which each value follows its label.
 */
package de.elmevia.app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.elmevia.app.databinding.ActivityChecklistDroneBinding
import de.elmevia.app.databinding.ActivityChecklistVehicleBinding
import de.elmevia.app.databinding.ItemChecklistBinding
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

@RunWith(RobolectricTestRunner::class)
class ChecklistsTest : BackendTest() {

    /** The main screen with the drawer entry Checklisten tapped, location granted as after the permission screen. */
    private fun openChecklists(): TabContainerActivity {
        // The grant is made before the activity is built, so the main screen sees location as
        // already allowed.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(TabContainerActivity::class.java).setup().get()
        main.findViewById<View>(R.id.nav_item_checklists).performClick()
        // The tab views exist only once the checklist content has been shown, so the test waits
        // for them.
        waitUntil { main.findViewById<View>(R.id.tabDrone) != null }
        return main
    }

    /** The rows the list shows, laid out. */
    private fun rows(main: Activity): List<ItemChecklistBinding> {
        val list = main.findViewById<RecyclerView>(R.id.checklistsRecyclerView)
        // Builds an EXACTLY MeasureSpec for the given size.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1000), exactly(4000))
        list.layout(0, 0, 1000, 4000)
        // Only children laid out inside 1000×4000 px are counted and bound.
        return (0 until list.childCount).map { ItemChecklistBinding.bind(list.getChildAt(it)) }
    }

    /**
     * Waits until the count matches, then lays out the list again and returns its rows.
     */
    private fun waitForRows(main: Activity, count: Int) = waitUntil { rows(main).size == count }.let { rows(main) }

    /** Taps "Neue Checkliste", picks [which] and starts the form the fragment asked for. */
    private fun <T : Activity> newForm(main: Activity, which: Int, form: Class<T>): Pair<Intent, T> {
        main.findViewById<View>(R.id.btnNewChecklist).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Item 0 opens the drone form, item 1 the vehicle form.
        shadowOf(dialog).clickOnItem(which)
        // The form is started for a result. The tests later return the result to the main activity
        // with this same intent.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(form.name, intent.component!!.className)
        return intent to Robolectric.buildActivity(form, intent).setup().get()
    }

    private fun detail(id: Int, type: String, token: String?): ChecklistDetailActivity {
        val intent = Intent(context, ChecklistDetailActivity::class.java)
            .putExtra("checklist_id", id).putExtra("checklist_type", type).putExtra("auth_token", token)
        val activity = Robolectric.buildActivity(ChecklistDetailActivity::class.java, intent).setup().get()
        // The detail screen counts as loaded once its progress view is gone.
        waitUntil { activity.findViewById<View>(R.id.loading_progress).visibility == View.GONE }
        return activity
    }

    private fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Walks depth-first in child order, so a value's text directly follows its label's
            // text.
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity.findViewById(R.id.content_container))
        return out
    }

    @Test
    fun listSwitchesTabsAndOpensDetail() {
        loginAs("anna")
        val main = openChecklists()
        val drone = waitForRows(main, 1).single()
        assertEquals("Anlassbezogener Check", drone.tvType.text)
        assertTrue(drone.tvDate.text.startsWith("04.05.2025 "))
        assertEquals("anna", drone.tvUser.text)
        // The warning row shows for checklists that carry a defect report.
        assertEquals(View.VISIBLE, drone.tvWarning.visibility)

        main.findViewById<View>(R.id.tabVehicle).performClick()
        val vehicle = rows(main).single()
        assertEquals("Routinecheck", vehicle.tvType.text)
        assertEquals(View.GONE, vehicle.tvWarning.visibility)
        vehicle.root.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ChecklistDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("checklist_id", 0))
        assertEquals("vehicle", intent.getStringExtra("checklist_type"))
        // The detail intent passes on the token stored at login.
        assertEquals(prefs().getString("auth_token", null), intent.getStringExtra("auth_token"))
    }

    @Test
    fun emptyTabShowsEmptyViewAndFailedLoadToasts() {
        loginAs("anna")
        // With no vehicle checklists in the backend, the vehicle tab is empty.
        backend.checklists.removeIf { it.type == "vehicle" }
        val main = openChecklists()
        waitForRows(main, 1)
        main.findViewById<View>(R.id.tabVehicle).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.checklistsRecyclerView).visibility)
        main.findViewById<View>(R.id.tabDrone).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.emptyView).visibility)

        backend.stop()
        // A fresh screen loading after the stop shows the load error.
        openChecklists()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Fehler beim Laden der Checklisten" }
    }

    @Test
    fun droneFormSavesAndListReloads() {
        loginAs("anna")
        val main = openChecklists()
        waitForRows(main, 1)
        val (intent, form) = newForm(main, 0, DroneChecklistFormActivity::class.java)
        // The form's content root is bound again, so included rows can be reached through their
        // checkbox and label.
        val b = ActivityChecklistDroneBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("Akkus geladen und funktionstüchtig", b.checkM30tAkkusGeladen.label.text)
        b.checkM30tAkkusGeladen.checkbox.isChecked = true
        b.checkMaengelmeldungErstellt.checkbox.isChecked = true
        b.radioRoutine.isChecked = true
        b.editM30tAkkusAnzahl.setText("4")
        b.editDatum.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month argument is zero-based, so 5 shows up as the sixth month in the text field.
        picker.updateDate(2025, 5, 10)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { b.editDatum.text.toString() == "10.06.2025" }
        b.btnSubmit.performClick()
        waitUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        val saved = backend.checklists.last()
        assertEquals("drone_it", saved.type)
        // The date is stored as a date-time with a "T" separator.
        assertTrue(saved.datum.startsWith("2025-06-10T"))
        // The routine radio button gives "routine"; the vehicle form, with no choice made, sends
        // "anlassbezogen".
        assertEquals("routine", saved.checkTyp)
        assertTrue(saved.maengelmeldung)
        assertEquals(4, saved.fields.getInt("m30t_akkus_anzahl"))
        assertTrue(saved.fields.getBoolean("m30t_akkus_geladen"))
        // Unchecked boxes are sent as false, not left out.
        assertFalse(saved.fields.getBoolean("m2ea_akkus_geladen"))

        // RESULT_OK makes the list load again; the new checklist comes first.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        val reloaded = waitForRows(main, 2)
        assertEquals("10.06.2025", reloaded[0].tvDate.text.substring(0, 10))
        assertEquals("Routinecheck", reloaded[0].tvType.text)
        assertEquals(View.VISIBLE, reloaded[0].tvWarning.visibility)
    }

    @Test
    fun vehicleFormSendsKilometersAndFuel() {
        loginAs("anna")
        val main = openChecklists()
        val (_, form) = newForm(main, 1, VehicleChecklistFormActivity::class.java)
        val b = ActivityChecklistVehicleBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The fuel spinner starts at "1/2". Index 4 is sent as 100.
        assertEquals("1/2", b.spinnerKraftstofftank.selectedItem)
        b.spinnerKraftstofftank.setSelection(4)
        b.editKilometerstand.setText("48500")
        b.checkBlaulichtOk.checkbox.isChecked = true
        b.btnSubmit.performClick()
        waitUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        val saved = backend.checklists.last()
        assertEquals("vehicle", saved.type)
        assertEquals("anlassbezogen", saved.checkTyp)
        assertEquals(48500, saved.fields.getInt("kilometerstand"))
        assertEquals(100, saved.fields.getInt("kraftstofftank"))
        assertTrue(saved.fields.getBoolean("blaulicht_ok"))
        assertFalse(saved.maengelmeldung)
    }

    @Test
    fun formStaysOpenOnRefusalAndNetworkError() {
        // The backend answers this user's save with 403.
        loginAs("ben")
        val form = Robolectric.buildActivity(DroneChecklistFormActivity::class.java).setup().get()
        val submit = form.findViewById<TextView>(R.id.btn_submit)
        val count = backend.checklists.size
        submit.performClick()
        // Submit is disabled during the call and enabled again when the call ends.
        waitUntil { submit.isEnabled }
        assertEquals("Fehler: 403", ShadowToast.getTextOfLatestToast())
        // The button text is set back after the failure.
        assertEquals("Checkliste speichern", submit.text)
        assertFalse(form.isFinishing)
        assertEquals(count, backend.checklists.size)

        backend.stop()
        submit.performClick()
        // Network failures show "Verbindungsfehler: " followed by the message.
        waitUntil { ShadowToast.getTextOfLatestToast().startsWith("Verbindungsfehler: ") }
        assertTrue(submit.isEnabled)
        assertFalse(form.isFinishing)
    }

    @Test
    fun detailListsFieldsAndGoesBack() {
        loginAs("anna")
        val activity = detail(1, "vehicle", prefs().getString("auth_token", null))
        assertEquals("Fahrzeug & Geräte", activity.findViewById<TextView>(R.id.title_text).text)
        val shown = texts(activity)
        // Each value is read as the text that follows its label.
        assertEquals("48210", shown[shown.indexOf("Kilometerstand:") + 1])
        assertEquals("✓", shown[shown.indexOf("Motoroel ok:") + 1])
        assertEquals("✗", shown[shown.indexOf("Maengelmeldung:") + 1])
        activity.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(activity.isFinishing)

        val missing = detail(9, "drone_it", prefs().getString("auth_token", null))
        // An unknown id shows only the error text.
        assertEquals(listOf("Fehler: Checkliste nicht gefunden"), texts(missing))
    }

    @Test
    fun withoutTokenListAndDetailGoByUserId() {
        loginAs("anna")
        // An empty token still lets the list and the detail screen load.
        prefs().edit().putString("auth_token", "").commit()
        waitForRows(openChecklists(), 1)
        val shown = texts(detail(1, "drone_it", ""))
        assertEquals("Akku 3 gewölbt", shown[shown.indexOf("Sonstiges it:") + 1])
    }
}
