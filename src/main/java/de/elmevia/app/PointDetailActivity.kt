/*
 * Shows one search point, chosen by the point and assignment ids in the launching intent, and lets
 * the user navigate to it or report it as done. On creation it reads the user id from shared
 * preferences, wires the four buttons and starts a background load. That load fetches the team's
 * point list and copies the matching entry's name and coordinates into fields, which navigation
 * and the completion request read later. Each network call runs on a plain thread and posts its UI
 * changes back with runOnUiThread. Both completion paths post to the same endpoint with different
 * status strings, and on success the screen closes with RESULT_OK.
 */
package de.elmevia.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class PointDetailActivity : AppCompatActivity() {

    companion object {
        private const val BASE_URL = "https://www.searchteam.example"
        private const val TAG = "PointDetailActivity"
    }

    /**
     * Derived from Net.client so it keeps that client's configuration, with connect and read
     * timeouts overridden to 30 seconds.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private lateinit var titleText: TextView
    private lateinit var coordsText: TextView
    private lateinit var progressBar: ProgressBar

    /**
     * Missing extras or preferences leave these ids at 0, and they are sent to the server
     * unchecked.
     */
    private var pointId: Int = 0
    private var assignmentId: Int = 0
    private var pointName: String = ""
    /**
     * Both coordinates stay at 0.0 until the load finds the point, and navigateToPoint reads that
     * pair as "not loaded yet".
     */
    private var pointLat: Double = 0.0
    private var pointLng: Double = 0.0
    private var userId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_detail)

        pointId = intent.getIntExtra("point_id", 0)
        assignmentId = intent.getIntExtra("assignment_id", 0)

        val prefs = getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
        userId = prefs.getInt("user_id", 0)

        titleText = findViewById(R.id.titleText)
        coordsText = findViewById(R.id.coordsText)
        progressBar = findViewById(R.id.progressBar)

        findViewById<Button>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnNavigate).setOnClickListener { navigateToPoint() }
        findViewById<Button>(R.id.btnErledigt).setOnClickListener { showErledigtDialog() }
        findViewById<Button>(R.id.btnBestaetigt).setOnClickListener { confirmPoint() }

        loadPointData()
    }

    /**
     * There is no single-point request, so the whole team list is downloaded and scanned linearly
     * for pointId.
     */
    private fun loadPointData() {
        progressBar.visibility = View.VISIBLE

        Thread {
            try {
                val prefs = getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
                val teamId = prefs.getInt("team_id", 0)

                val request = Request.Builder()
                    .url("$BASE_URL/api/mobile/points/?team_id=$teamId")
                    .get()
                    .build()

                // A null body is parsed as "{}", which has no success flag, so the else branch
                // throws and the catch shows the generic load error.
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: "{}"
                    val json = JSONObject(body)

                    if (json.optBoolean("success", false)) {
                        val points = json.optJSONArray("points")
                        var found = false

                        if (points != null) {
                            for (i in 0 until points.length()) {
                                val p = points.getJSONObject(i)
                                // getInt throws on an entry without an id, which aborts the whole
                                // load into the catch block.
                                val id = p.getInt("id")

                                if (id == pointId) {
                                    // These fields are written on the worker thread and then read
                                    // on the UI thread inside runOnUiThread.
                                    pointName = p.getString("name")
                                    pointLat = p.getDouble("latitude")
                                    pointLng = p.getDouble("longitude")

                                    runOnUiThread {
                                        progressBar.visibility = View.GONE
                                        titleText.text = pointName
                                        // Six decimal places, so for example 52.5 becomes
                                        // "52.500000". String.format uses the default locale, so
                                        // the decimal separator can be a comma.
                                        coordsText.text = "📍 ${String.format("%.6f", pointLat)}, ${String.format("%.6f", pointLng)}"
                                    }
                                    found = true
                                    break
                                }
                            }
                        }

                        // A successful response that lacks this point closes the screen. A failed
                        // response instead takes the throw below and leaves the screen open.
                        if (!found) {
                            runOnUiThread {
                                progressBar.visibility = View.GONE
                                Toast.makeText(this, "Punkt nicht gefunden", Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }
                    } else throw IllegalStateException(json.optString("error", "success fehlt"))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading point: ${e.message}")
                runOnUiThread {
                    progressBar.visibility = View.GONE
                    Toast.makeText(this, "Fehler beim Laden", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    private fun navigateToPoint() {
        // A pair of zeros means the load has not filled the coordinates yet, because it is still
        // running or it failed.
        if (pointLat == 0.0 && pointLng == 0.0) {
            Toast.makeText(this, "Position nicht verfügbar", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(this, NavigationActivity::class.java).apply {
            putExtra("target_lat", pointLat)
            putExtra("target_lng", pointLng)
            putExtra("target_name", pointName)
        }
        startActivity(intent)
    }

    private fun showErledigtDialog() {
        // There is only one option, so which is always 0, and the option's label itself is sent as
        // the notes.
        val options = arrayOf("Abgesucht - Nichts gefunden")

        AlertDialog.Builder(this)
            .setTitle("Punkt als erledigt markieren")
            .setItems(options) { _, which ->
                completePoint("abgesucht", options[which])
            }
            .setNegativeButton("Abbrechen", null)
            .show()
    }

    /**
     * Sends the assignment and user ids from onCreate. The server's success flag alone decides the
     * outcome, because the HTTP status code is never checked.
     */
    private fun completePoint(status: String, notes: String) {
        progressBar.visibility = View.VISIBLE

        Thread {
            try {
                val json = JSONObject().apply {
                    put("assignment_id", assignmentId)
                    put("user_id", userId)
                    put("status", status)
                    put("notes", notes)
                }

                val request = Request.Builder()
                    .url("$BASE_URL/api/mobile/complete-point/")
                    .post(json.toString().toRequestBody("application/json".toMediaType()))
                    .build()

                // A non-2xx response does not throw. Its body is parsed, and the server's error
                // text, or "Fehler" if there is none, is shown.
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: "{}"
                    val result = JSONObject(body)

                    runOnUiThread {
                        progressBar.visibility = View.GONE
                        if (result.optBoolean("success", false)) {
                            Toast.makeText(this, "✅ Punkt erledigt!", Toast.LENGTH_LONG).show()
                            // RESULT_OK tells the launching activity that the point's status
                            // changed.
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            Toast.makeText(this, "Fehler: ${result.optString("error", "Fehler")}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error completing point: ${e.message}")
                runOnUiThread {
                    progressBar.visibility = View.GONE
                    Toast.makeText(this, "Verbindungsfehler", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * Asks for confirmation first, then completes the point with status "bestaetigt" and a fixed
     * note.
     */
    private fun confirmPoint() {
        AlertDialog.Builder(this)
            .setTitle("Person gefunden")
            .setMessage("Möchtest du diesen Punkt als 'Person gefunden' markieren?")
            .setPositiveButton("Ja, Person gefunden") { _, _ ->
                completePoint("bestaetigt", "Person/Objekt vom Suchtrupp gefunden")
            }
            .setNegativeButton("Abbrechen", null)
            .show()
    }
}
