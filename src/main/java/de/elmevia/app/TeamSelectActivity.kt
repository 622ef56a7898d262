/*
 * Lets a logged-in user pick a team, registers that choice with the server and then opens the main
 * screen. onCreate reads user_id and username from the "ElmeVia" preferences, binds the views and
 * starts loadTeamsFromServer. That method fetches the team list on a background thread and passes
 * it to showTeams, or falls back to showDefaultTeams when the list is missing, empty or the
 * request throws. Every team button calls joinTeam, which posts the choice, saves the team on
 * success and moves to TabContainerActivity. The progress bar's visibility also serves as the busy
 * flag that joinTeam checks.
 */
package de.elmevia.app

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class TeamSelectActivity : AppCompatActivity() {

    private lateinit var teamsContainer: LinearLayout
    private lateinit var statusText: TextView
    private lateinit var progressBar: ProgressBar

    /**
     * Derives a client from Net.client that keeps the base configuration but uses 30-second
     * connect and read timeouts for both requests below.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Keeps the defaults 0 and "" when onCreate finds no stored values; userId is sent unchanged
     * in the join request.
     */
    private var userId = 0
    private var username = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_select)

        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        userId = prefs.getInt("user_id", 0)
        username = prefs.getString("username", "") ?: ""

        teamsContainer = findViewById(R.id.teamsContainer)
        statusText = findViewById(R.id.statusText)
        progressBar = findViewById(R.id.progressBar)

        findViewById<TextView>(R.id.welcomeText).text = "Willkommen, $username"
        findViewById<Button>(R.id.logoutButton).setOnClickListener { logout() }

        loadTeamsFromServer()
    }

    private fun loadTeamsFromServer() {
        progressBar.visibility = View.VISIBLE
        statusText.text = "Lade Teams..."

        Thread {
            try {
                val request = Request.Builder()
                    .url("https://app.host.example/api/mobile/teams/")
                    .get()
                    .build()

                // execute() blocks, which is why this runs on a plain Thread. A missing body
                // becomes "{}", which parses to an object without "teams", so the default list is
                // shown. A body that is not JSON throws, and the catch below shows the defaults as
                // well.
                val response = client.newCall(request).execute()
                val body = response.body?.string() ?: "{}"
                val json = JSONObject(body)

                // View changes must happen on the main thread, so the parsed result is posted
                // there.
                runOnUiThread {
                    progressBar.visibility = View.GONE
                    val teamsArray = json.optJSONArray("teams")
                    if (teamsArray != null && teamsArray.length() > 0) {
                        showTeams(teamsArray)
                    } else {
                        // Fallback zu Standard-Teams
                        statusText.text = "Wähle deinen Trupp:"
                        showDefaultTeams()
                    }
                }

            } catch (e: Exception) {
                Log.e("TeamSelectActivity", "Error loading teams: ${e.message}")
                runOnUiThread {
                    progressBar.visibility = View.GONE
                    statusText.text = "Wähle deinen Trupp:"
                    showDefaultTeams()
                }
            }
        }.start()
    }

    private fun showDefaultTeams() {
        // Clearing first means repeated calls, such as after a failed join, replace the buttons
        // instead of stacking duplicates.
        teamsContainer.removeAllViews()

        // Search teams get IDs 1 to 10. Drone teams get i + 21, so Drohnentrupp-1 is 22 and
        // Drohnentrupp-5 is 26.
        for (i in 1..10) {
            addTeamButton(i, "Suchtrupp-$i")
        }
        for (i in 1..5) {
            addTeamButton(i + 21, "Drohnentrupp-$i")
        }
    }

    /**
     * Builds one full-width button with a 12-pixel bottom margin; its click handler captures this
     * teamId and teamName.
     */
    private fun addTeamButton(teamId: Int, teamName: String) {
        val btn = Button(this).apply {
            text = "👥 $teamName"
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark))
            setPadding(32, 32, 32, 32)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 12)
            }
            setOnClickListener { joinTeam(teamId, teamName) }
        }
        teamsContainer.addView(btn)
    }

    private fun showTeams(teamsArray: JSONArray) {
        statusText.text = "Wähle deinen Trupp:"
        teamsContainer.removeAllViews()

        // Each element must carry an integer "id" and a string "name", because getInt and
        // getString throw when a key is missing or of the wrong type.
        for (i in 0 until teamsArray.length()) {
            val team = teamsArray.getJSONObject(i)
            val teamId = team.getInt("id")
            val teamName = team.getString("name")

            val btn = Button(this).apply {
                text = "👥 $teamName"
                textSize = 18f
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark))
                setPadding(32, 32, 32, 32)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 12)
                }
                setOnClickListener { joinTeam(teamId, teamName) }
            }
            teamsContainer.addView(btn)
        }
    }

    private fun joinTeam(teamId: Int, teamName: String) {
        if (progressBar.visibility == View.VISIBLE) return // a join is already running
        // Set before the thread starts, so a second tap during the request returns early. Every
        // outcome hides the bar again on the UI thread, which re-enables joining.
        progressBar.visibility = View.VISIBLE
        statusText.text = "Trete $teamName bei..."

        Thread {
            try {
                val json = JSONObject().apply {
                    put("user_id", userId)
                    put("team_id", teamId)
                    // Only the sent name is lowercased, so "Suchtrupp-3" goes out as "suchtrupp-3"
                    // while the preferences keep the original case.
                    put("team_name", teamName.lowercase())
                }

                val body = json.toString()
                    .toRequestBody("application/json".toMediaType())

                val request = Request.Builder()
                    .url("https://app.host.example/api/mobile/join-team/")
                    .post(body)
                    .build()

                val response = client.newCall(request).execute()
                val responseBody = response.body?.string() ?: "{}"
                val res = JSONObject(responseBody)

                runOnUiThread {
                    progressBar.visibility = View.GONE
                    // Counts as success only when the response has "success" set to true; a
                    // missing key is treated as failure and shows the server's "error" text or the
                    // fallback message.
                    if (res.optBoolean("success", false)) {
                        // Saves the team in the same preferences file that logout clears.
                        getSharedPreferences("ElmeVia", MODE_PRIVATE)
                            .edit()
                            .putInt("team_id", teamId)
                            .putString("team_name", teamName)
                            .apply()
                        Toast.makeText(this, "✅ $teamName beigetreten", Toast.LENGTH_SHORT).show()
                        goToMain()
                    } else {
                        val error = res.optString("error", "Unbekannter Fehler")
                        statusText.text = "Fehler: $error"
                        // After a failed join, the default teams replace whatever list was shown,
                        // including one loaded from the server.
                        showDefaultTeams()
                    }
                }

            } catch (e: Exception) {
                Log.e("TeamSelectActivity", "Error joining team: ${e.message}")
                runOnUiThread {
                    progressBar.visibility = View.GONE
                    statusText.text = "Verbindungsfehler - bitte erneut versuchen"
                    showDefaultTeams()
                }
            }
        }.start()
    }

    private fun goToMain() {
        startActivity(Intent(this, TabContainerActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return to team selection.
        finish()
    }

    private fun logout() {
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        // This clears every key in the "ElmeVia" file, including user_id, username and the team,
        // and apply() writes in the background.
        prefs.edit().clear().apply()
        // Opens the login screen and finishes this one, so this screen cannot be reached again
        // with the cleared data.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
