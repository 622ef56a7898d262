/*
 * Collects a vehicle and equipment checklist from a form and posts it as JSON to a server
 * endpoint. onCreate binds the views, labels each checklist row from fieldMappings and records its
 * checkbox in checkboxItems under the JSON field name, then wires the date picker and the fuel
 * spinner. On submit the button is disabled, the user id and name are read from shared
 * preferences, and the JSON is built and sent on a background thread through an OkHttp client
 * derived from Net.client. The outcome is handled on the UI thread: success sets RESULT_OK and
 * closes the screen, while an HTTP error or exception re-enables the button.
 */
package de.elmevia.app

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Form state lives in the lateinit view fields, selectedDate and checkboxItems, all filled during
 * onCreate before submitChecklist can run.
 */
class VehicleChecklistFormActivity : AppCompatActivity() {

    private lateinit var editDatum: EditText
    private lateinit var radioCheckTyp: RadioGroup
    private lateinit var editKilometerstand: EditText
    private lateinit var spinnerKraftstofftank: Spinner
    private lateinit var editWarnlampenBeschreibung: EditText
    private lateinit var editSonstigesFahrzeug: EditText
    private lateinit var editSonstigesGeraete: EditText
    private lateinit var btnSubmit: Button

    /**
     * Starts at the current date and time; the picker changes only year, month and day, and the
     * time of day is dropped by both formats.
     */
    private var selectedDate = Calendar.getInstance()
    /**
     * The same Calendar is shown as day.month.year in the form but sent as year-month-day to the
     * server.
     */
    private val displayFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
    private val apiFormat = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)

    /**
     * Keyed by JSON field name; a row whose layout could not be found is never added, so its field
     * is left out of the payload.
     */
    private val checkboxItems = mutableMapOf<String, CheckBox>()

    /**
     * Each pair is the percentage sent to the server and the label shown in the spinner; the
     * spinner position indexes this list directly, so labels and values must stay in the same
     * order.
     */
    private val fuelChoices = listOf(
        0 to "0",
        25 to "1/4",
        50 to "1/2",
        75 to "3/4",
        100 to "Voll"
    )

    /**
     * newBuilder keeps the base client's configuration and connection pool and overrides only the
     * connect and read timeouts, here 15 seconds each.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Each entry is the layout id name of an included row, the JSON key sent for it, and the
     * German label shown; two rows share a label text but have distinct keys.
     */
    private val fieldMappings = listOf(
        Triple("check_motoroel_ok", "motoroel_ok", "Motorölstand ausreichend"),
        Triple("check_wischwasser_ok", "wischwasser_ok", "Wischwasserstand ausreichend"),
        Triple("check_reifendruck_ok", "reifendruck_ok", "Reifendruck ausreichend (Sichtprüfung)"),
        Triple("check_reifen_unbeschaedigt", "reifen_unbeschaedigt", "Keine Beschädigungen (Sichtprüfung)"),
        Triple("check_abblendlicht_ok", "abblendlicht_ok", "Abblendlicht funktioniert"),
        Triple("check_nebelscheinwerfer_ok", "nebelscheinwerfer_ok", "Nebelscheinwerfer funktioniert"),
        Triple("check_nebelschlussleuchte_ok", "nebelschlussleuchte_ok", "Nebelschlussleuchte funktioniert"),
        Triple("check_fernlicht_ok", "fernlicht_ok", "Fernlicht funktioniert"),
        Triple("check_blinker_ok", "blinker_ok", "Blinker (inkl. Warnblinker) funktioniert"),
        Triple("check_bremslicht_ok", "bremslicht_ok", "Bremslicht funktioniert"),
        Triple("check_blaulicht_ok", "blaulicht_ok", "Blaulicht (rundum) funktioniert"),
        Triple("check_heckwarnleuchten_ok", "heckwarnleuchten_ok", "Heckwarnleuchten funktionieren"),
        Triple("check_innenbeleuchtung_ok", "innenbeleuchtung_ok", "Innenbeleuchtung funktioniert"),
        Triple("check_warnlampen_keine", "warnlampen_keine", "Keine Warnlampen"),
        Triple("check_innenbereich_sauber", "innenbereich_sauber", "Innenbereich sauber"),
        Triple("check_aussenbereich_sauber", "aussenbereich_sauber", "Außenbereich sauber"),
        Triple("check_hrt_vorhanden", "hrt_vorhanden", "4 HRT vorhanden und ausreichend geladen"),
        Triple("check_hrt_funktionieren", "hrt_funktionieren", "HRT funktionieren"),
        Triple("check_mrt_vorhanden", "mrt_vorhanden", "2 MRT vorhanden"),
        Triple("check_mrt_funktionieren", "mrt_funktionieren", "MRT funktionieren (inkl. Lautsprecher)"),
        Triple("check_funkkarte_vorhanden", "funkkarte_vorhanden", "Funkkarte vorhanden und im Slot"),
        Triple("check_taschenlampen_ok", "taschenlampen_ok", "Taschenlampen geladen und funktionsbereit"),
        Triple("check_powerbanks_ok", "powerbanks_ok", "Powerbanks geladen und funktionsbereit"),
        Triple("check_powerstations_ok", "powerstations_ok", "Powerstations geladen und funktionsbereit"),
        Triple("check_ladekabel_vorhanden", "ladekabel_vorhanden", "Ladekabel vorhanden"),
        Triple("check_aggregat_unbeschaedigt", "aggregat_unbeschaedigt", "Keine Beschädigungen (Sichtprüfung)"),
        Triple("check_aggregat_keine_fluessigkeiten", "aggregat_keine_fluessigkeiten", "Keine auslaufenden Stoffe (Sichtprüfung)"),
        Triple("check_aggregat_kraftstoff_ok", "aggregat_kraftstoff_ok", "Kraftstofffüllstand ausreichend (BENZIN)"),
        Triple("check_reservekanister_ok", "reservekanister_ok", "Reservekanister vorhanden und gefüllt"),
        Triple("check_stromeinspeisungskabel_ok", "stromeinspeisungskabel_ok", "Stromeinspeisungskabel (grün) vorhanden"),
        Triple("check_lastprobe_ok", "lastprobe_ok", "(Bei Bedarf) Lastprobe erfolgreich"),
        Triple("check_maengelmeldung_erstellt", "maengelmeldung_erstellt", "Mängelmeldung erstellt und Leitung informiert")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checklist_vehicle)

        // initViews must run first because the later setup steps use the lateinit fields it
        // assigns; reading them earlier throws UninitializedPropertyAccessException.
        initViews()
        setupCheckboxLabels()
        setupDatePicker()
        setupSpinner()
    }

    private fun initViews() {
        editDatum = findViewById(R.id.edit_datum)
        radioCheckTyp = findViewById(R.id.radio_check_typ)
        editKilometerstand = findViewById(R.id.edit_kilometerstand)
        spinnerKraftstofftank = findViewById(R.id.spinner_kraftstofftank)
        editWarnlampenBeschreibung = findViewById(R.id.edit_warnlampen_beschreibung)
        editSonstigesFahrzeug = findViewById(R.id.edit_sonstiges_fahrzeug)
        editSonstigesGeraete = findViewById(R.id.edit_sonstiges_geraete)
        btnSubmit = findViewById(R.id.btn_submit)

        // Shows the initial date at once so the text field and selectedDate agree before the
        // picker is ever opened.
        editDatum.setText(displayFormat.format(selectedDate.time))

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        btnSubmit.setOnClickListener {
            submitChecklist()
        }
    }

    private fun setupDatePicker() {
        editDatum.setOnClickListener {
            // Opens on the currently selected day; Calendar months and the callback's month are
            // both zero-based, so the values pass through unchanged.
            DatePickerDialog(
                this,
                R.style.DialogTheme,
                { _, year, month, day ->
                    selectedDate.set(year, month, day)
                    // Writes the picked date back into the field, so the text and selectedDate
                    // stay in step after each pick.
                    editDatum.setText(displayFormat.format(selectedDate.time))
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    private fun setupSpinner() {
        val items = fuelChoices.map { it.second }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerKraftstofftank.adapter = adapter
        // Position 2 preselects "1/2", which submits as 50.
        spinnerKraftstofftank.setSelection(2)
    }

    private fun setupCheckboxLabels() {
        // Each checklist row is an included layout whose container id is resolved by name
        fieldMappings.forEach { (viewId, fieldName, label) ->
            val resId = resources.getIdentifier(viewId, "id", packageName)
            // Ids are resolved by name at runtime, so a renamed or missing layout id yields no
            // container and the row is skipped silently rather than failing.
            val container = findViewById<View>(resId)
            container?.let {
                // Every included row uses the same inner ids, so the lookups are scoped to the
                // container to get that row's own checkbox and label.
                val checkbox = it.findViewById<CheckBox>(R.id.checkbox)
                val labelView = it.findViewById<TextView>(R.id.label)
                if (checkbox != null) {
                    // A container without a checkbox still gets its label but contributes no field
                    // to the payload.
                    checkboxItems[fieldName] = checkbox
                }
                labelView?.text = label
            }
        }
    }

    private fun submitChecklist() {
        // Disabling prevents a second request while one is in flight; every failure path turns the
        // button back on, while success finishes the activity.
        btnSubmit.isEnabled = false
        btnSubmit.text = "Wird gespeichert..."

        val sharedPreferences = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        // Falls back to 0 and "Unbekannt" when no user has been stored.
        val userId = sharedPreferences.getInt("user_id", 0)
        val username = sharedPreferences.getString("username", "Unbekannt") ?: "Unbekannt"

        // Any state other than the routine button being checked, including no selection, is sent
        // as "anlassbezogen".
        val checkTyp = if (findViewById<RadioButton>(R.id.radio_routine).isChecked) {
            "routine"
        } else {
            "anlassbezogen"
        }

        // Maps the spinner position to its percentage, for example position 3 gives 75.
        val kraftstofftank = fuelChoices[spinnerKraftstofftank.selectedItemPosition].first

        // The blocking execute call must stay off the main thread, so the request runs on a plain
        // worker thread and results are posted back with runOnUiThread.
        Thread {
            try {
                val jsonBody = JSONObject().apply {
                    put("type", "vehicle")
                    put("datum", apiFormat.format(selectedDate.time))
                    put("durchfuehrender", username)
                    put("check_typ", checkTyp)
                    put("user_id", userId)
                    // Empty or non-numeric mileage is sent as 0.
                    put("kilometerstand", editKilometerstand.text.toString().toIntOrNull() ?: 0)
                    put("kraftstofftank", kraftstofftank)
                    put("warnlampen_beschreibung", editWarnlampenBeschreibung.text.toString())
                    put("sonstiges_fahrzeug", editSonstigesFahrzeug.text.toString())
                    put("sonstiges_geraete", editSonstigesGeraete.text.toString())

                    // Adds one boolean per registered checkbox, using the JSON key from the second
                    // element of each fieldMappings entry.
                    checkboxItems.forEach { (field, checkbox) ->
                        put(field, checkbox.isChecked)
                    }
                }

                val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaType())
                val request = Request.Builder()
                    .url("https://api.checklists.example/api/checklists/create/")
                    .post(requestBody)
                    .build()

                // use closes the response when this block returns; the queued UI lambda reads only
                // the status, never the body.
                client.newCall(request).execute().use { response ->
                    runOnUiThread {
                        btnSubmit.isEnabled = true
                        btnSubmit.text = "Checkliste speichern"

                        if (response.isSuccessful) {
                            Toast.makeText(this, "Checkliste gespeichert!", Toast.LENGTH_SHORT).show()
                            // Reports success to the launching activity before the form closes.
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            // A non-success status shows the HTTP code and keeps the form open, so
                            // the entries can be resubmitted.
                            Toast.makeText(this, "Fehler: ${response.code}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (exception: Exception) {
                // Catches connection failures, timeouts and JSON errors alike; if the exception
                // has no message, the template prints "null".
                runOnUiThread {
                    btnSubmit.isEnabled = true
                    btnSubmit.text = "Checkliste speichern"
                    Toast.makeText(this, "Verbindungsfehler: ${exception.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }
}
