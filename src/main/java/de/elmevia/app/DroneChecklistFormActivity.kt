/*
 * Shows a drone and IT checklist form, fills in the labels of its checkbox rows, and posts the
 * entered values as one JSON object to a checklist endpoint. onCreate sets the layout and finds
 * the views, then labels the rows and collects their checkboxes into checkboxItems, then hooks up
 * the date picker. submitChecklist later reads those views, the chosen date and the stored user
 * data. The request runs on a plain background thread, and each outcome is passed back to the UI
 * thread, which re-enables the button and then either closes the screen with RESULT_OK or shows an
 * error toast.
 */
package de.elmevia.app

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DroneChecklistFormActivity : AppCompatActivity() {

    private lateinit var editDatum: EditText
    private lateinit var radioCheckTyp: RadioGroup
    private lateinit var editM2eaAkkusAnzahl: EditText
    private lateinit var editM2eaSonstiges: EditText
    private lateinit var editM30tAkkusAnzahl: EditText
    private lateinit var editM30tSonstiges: EditText
    private lateinit var editMini5AkkusAnzahl: EditText
    private lateinit var editMini5Sonstiges: EditText
    private lateinit var editSonstigesIt: EditText
    private lateinit var editDownloadMbps: EditText
    private lateinit var editUploadMbps: EditText
    private lateinit var btnSubmit: Button

    /**
     * The one source of the checklist date: the picker writes it, and initViews and
     * submitChecklist read it. It starts at the current moment.
     */
    private var selectedDate = Calendar.getInstance()
    /**
     * The same date goes out in two forms: the fifth of March shows as "05.03." plus the year
     * here, and apiFormat sends it as the year plus "-03-05".
     */
    private val displayFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
    private val apiFormat = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)

    /**
     * Keys are the JSON field names. Drone keys join prefix and field, such as
     * "m2ea_akkus_geladen", and IT keys are the bare field name, such as "wlan_ok". A row missing
     * from the layout never gets an entry, so its key is left out of the JSON.
     */
    private val checkboxItems = mutableMapOf<String, CheckBox>()

    /**
     * Derived from the shared client with newBuilder, so it keeps that client's other settings and
     * only sets 15-second connect and read timeouts.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Each field is repeated for all three drone prefixes in setupCheckboxLabels, giving one
     * checkbox per drone and field.
     */
    private val droneFields = listOf(
        "akkus_geladen", "akkus_updates_notwendig", "akkus_updates_durchgefuehrt",
        "akkuladeeinrichtung_ok", "fernsteuerung_ok", "drohnenstamm_ok",
        "drohnenarme_ok", "drohnenfluegel_ok", "lichter_module_ok",
        "fernsteuerung_startet", "fernsteuerung_updates_notwendig",
        "fernsteuerung_updates_durchgefuehrt", "drohne_startet",
        "drohne_updates_notwendig", "drohne_updates_durchgefuehrt",
        "kameramodul_ok", "kamera_beweglich"
    )

    /**
     * Display text per drone field. A field without an entry shows its raw name.
     */
    private val droneLabels = mapOf(
        "akkus_geladen" to "Akkus geladen und funktionstüchtig",
        "akkus_updates_notwendig" to "Updates Akku(s) notwendig?",
        "akkus_updates_durchgefuehrt" to "Updates Akku(s) durchgeführt",
        "akkuladeeinrichtung_ok" to "Akkuladeeinrichtung funktioniert",
        "fernsteuerung_ok" to "Fernsteuerung unbeschädigt",
        "drohnenstamm_ok" to "Drohnenstamm unbeschädigt",
        "drohnenarme_ok" to "Drohnenarme unbeschädigt",
        "drohnenfluegel_ok" to "Drohnenflügel unbeschädigt",
        "lichter_module_ok" to "Lichter und Module funktionieren",
        "fernsteuerung_startet" to "Fernsteuerung startet problemlos",
        "fernsteuerung_updates_notwendig" to "Updates auf Fernsteuerung notwendig",
        "fernsteuerung_updates_durchgefuehrt" to "Updates auf Fernsteuerung durchgeführt",
        "drohne_startet" to "Drohne startet problemlos",
        "drohne_updates_notwendig" to "Updates auf Drohne notwendig",
        "drohne_updates_durchgefuehrt" to "Updates auf Drohne durchgeführt",
        "kameramodul_ok" to "Kameramodul unbeschädigt",
        "kamera_beweglich" to "Kamera frei beweglich"
    )

    /**
     * Each triple holds the layout id name, the JSON key and the label text for one IT row.
     */
    private val itFieldMappings = listOf(
        Triple("check_monitore_ok", "monitore_ok", "Monitore starten ohne Probleme"),
        Triple("check_windows_startet", "windows_startet", "Windows startet"),
        Triple("check_windows_updates_notwendig", "windows_updates_notwendig", "Updates Windows erforderlich?"),
        Triple("check_windows_updates_durchgefuehrt", "windows_updates_durchgefuehrt", "Updates Windows durchgeführt?"),
        Triple("check_wlan_ok", "wlan_ok", "WLAN aktiviert und vorhanden"),
        Triple("check_speedtest_durchgefuehrt", "speedtest_durchgefuehrt", "Speedtest durchgeführt"),
        Triple("check_elmevia_app_startet", "elmevia_app_startet", "AERODESK (App) startet"),
        Triple("check_elmevia_browser_ok", "elmevia_browser_ok", "AERODESK (Browser) öffnet"),
        Triple("check_drucker_verbunden", "drucker_verbunden", "Druckerverbindung hergestellt"),
        Triple("check_testkopie_ok", "testkopie_ok", "Testkopie durchgeführt"),
        Triple("check_testdruck_ok", "testdruck_ok", "Testdruck durchgeführt"),
        Triple("check_farben_konturen_ok", "farben_konturen_ok", "Farben und Konturen korrekt dargestellt"),
        Triple("check_tinten_papier_ok", "tinten_papier_ok", "Tintenpatronen und Papier ausreichend"),
        Triple("check_maengelmeldung_erstellt", "maengelmeldung_erstellt", "Mängelmeldung erstellt und Leitung informiert")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checklist_drone)

        // initViews must run before setupDatePicker, which uses editDatum. Calling it later would
        // make the lateinit access throw.
        initViews()
        setupCheckboxLabels()
        setupDatePicker()
    }

    private fun initViews() {
        editDatum = findViewById(R.id.edit_datum)
        radioCheckTyp = findViewById(R.id.radio_check_typ)
        editM2eaAkkusAnzahl = findViewById(R.id.edit_m2ea_akkus_anzahl)
        editM2eaSonstiges = findViewById(R.id.edit_m2ea_sonstiges)
        editM30tAkkusAnzahl = findViewById(R.id.edit_m30t_akkus_anzahl)
        editM30tSonstiges = findViewById(R.id.edit_m30t_sonstiges)
        editMini5AkkusAnzahl = findViewById(R.id.edit_mini5_akkus_anzahl)
        editMini5Sonstiges = findViewById(R.id.edit_mini5_sonstiges)
        editDownloadMbps = findViewById(R.id.edit_download_mbps)
        editUploadMbps = findViewById(R.id.edit_upload_mbps)
        editSonstigesIt = findViewById(R.id.edit_sonstiges_it)
        btnSubmit = findViewById(R.id.btn_submit)

        // Shows the initial date (today) before the user picks one.
        editDatum.setText(displayFormat.format(selectedDate.time))

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { onBackPressed() }
        btnSubmit.setOnClickListener { submitChecklist() }
    }

    private fun setupDatePicker() {
        editDatum.setOnClickListener {
            // DatePickerDialog uses a zero-based month, as Calendar.MONTH does, so values pass
            // straight through in both directions. The time-of-day fields of selectedDate are left
            // unchanged.
            val datePicker = DatePickerDialog(this, R.style.DialogTheme,
                { _, year, month, day ->
                    selectedDate.set(year, month, day)
                    editDatum.setText(displayFormat.format(selectedDate.time))
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH))
            datePicker.show()
        }
    }

    private fun setupCheckboxLabels() {
        val drones = listOf("m2ea", "m30t", "mini5")

        // Checklist rows are looked up by ids built from drone prefix and field name
        for (drone in drones) {
            for (field in droneFields) {
                // For example, drone "m30t" and field "drohne_startet" give the id name
                // "check_m30t_drohne_startet".
                val viewId = "check_${drone}_${field}"
                // getIdentifier returns 0 when no such id exists. findViewById then finds nothing,
                // and the row is skipped.
                val resId = resources.getIdentifier(viewId, "id", packageName)
                val itemView = findViewById<View>(resId) ?: continue
                // Every row holds its own children with the ids checkbox and label, so the lookup
                // is scoped to itemView to reach the right row's views.
                val checkbox = itemView.findViewById<CheckBox>(R.id.checkbox)
                val label = itemView.findViewById<TextView>(R.id.label)

                if (checkbox != null) {
                    checkboxItems["${drone}_$field"] = checkbox
                }
                label?.text = droneLabels[field] ?: field
            }
        }

        for ((viewId, fieldName, labelText) in itFieldMappings) {
            val resId = resources.getIdentifier(viewId, "id", packageName)
            val itemView = findViewById<View>(resId) ?: continue
            val checkbox = itemView.findViewById<CheckBox>(R.id.checkbox)
            val label = itemView.findViewById<TextView>(R.id.label)

            if (checkbox != null) {
                // The JSON key drops the "check_" prefix of the view id.
                checkboxItems[fieldName] = checkbox
            }
            label?.text = labelText
        }
    }

    private fun submitChecklist() {
        // Disabling the button stops another tap from starting a second request thread while this
        // one is running.
        btnSubmit.isEnabled = false
        btnSubmit.text = "Wird gespeichert..."

        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        // With nothing stored, the request is sent with user_id 0 and username "Unbekannt".
        val userId = prefs.getInt("user_id", 0)
        val username = prefs.getString("username", "Unbekannt") ?: "Unbekannt"

        // Read on the UI thread before the worker starts. Any state other than radio_routine being
        // checked, including no selection, yields "anlassbezogen".
        val checkTypValue = if (findViewById<RadioButton>(R.id.radio_routine).isChecked) {
            "routine"
        } else {
            "anlassbezogen"
        }

        // OkHttp's execute blocks until the response arrives, so the call runs off the main
        // thread.
        Thread {
            try {
                val json = JSONObject().apply {
                    put("type", "drone_it")
                    put("datum", apiFormat.format(selectedDate.time))
                    put("durchfuehrender", username)
                    put("check_typ", checkTypValue)
                    put("user_id", userId)

                    // Anything that is not a whole number counts as 0: "4" gives 4, while "" or
                    // "4.5" give 0.
                    put("m2ea_akkus_anzahl", editM2eaAkkusAnzahl.text.toString().toIntOrNull() ?: 0)
                    put("m2ea_sonstiges", editM2eaSonstiges.text.toString())
                    put("m30t_akkus_anzahl", editM30tAkkusAnzahl.text.toString().toIntOrNull() ?: 0)
                    put("m30t_sonstiges", editM30tSonstiges.text.toString())
                    put("mini5_akkus_anzahl", editMini5AkkusAnzahl.text.toString().toIntOrNull() ?: 0)
                    put("mini5_sonstiges", editMini5Sonstiges.text.toString())

                    put("sonstiges_it", editSonstigesIt.text.toString())
                    // The decimal separator must be a dot: "87.5" gives 87.5, but "87,5" fails to
                    // parse and is sent as 0.0.
                    put("download_mbps", editDownloadMbps.text.toString().toDoubleOrNull() ?: 0.0)
                    put("upload_mbps", editUploadMbps.text.toString().toDoubleOrNull() ?: 0.0)

                    // Each collected checkbox adds a boolean under its key, after the fixed fields
                    // above.
                    for ((key, checkbox) in checkboxItems) {
                        put(key, checkbox.isChecked)
                    }
                }

                val requestBody = json.toString().toRequestBody("application/json".toMediaType())
                val request = Request.Builder()
                    .url("https://api.checklist-portal.example/api/checklists/create/")
                    .post(requestBody)
                    .build()

                // A non-2xx status does not throw; it reaches the else branch below. use closes
                // the response when the block returns.
                client.newCall(request).execute().use { response ->
                    runOnUiThread {
                        btnSubmit.isEnabled = true
                        btnSubmit.text = "Checkliste speichern"
                        // isSuccessful is true for status codes 200 to 299.
                        if (response.isSuccessful) {
                            Toast.makeText(this, "Checkliste gespeichert!", Toast.LENGTH_SHORT).show()
                            // Reports success to the calling screen before this one closes.
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            Toast.makeText(this, "Fehler: ${response.code}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached on connection failures, on timeouts after 15 seconds, and on errors
                // while building the JSON. The button is restored so the user can try again.
                runOnUiThread {
                    btnSubmit.isEnabled = true
                    btnSubmit.text = "Checkliste speichern"
                    Toast.makeText(this, "Verbindungsfehler: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }
}
