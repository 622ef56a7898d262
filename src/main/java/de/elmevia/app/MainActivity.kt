/*
 * Routes the app at startup: it reads the stored session from the "ElmeVia" preferences, passes
 * the stored token to TokenStore, and starts login, team selection or the tabbed main screen. It
 * then finishes itself, so it never stays on the back stack.
 */
package de.elmevia.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prüfen ob eingeloggt
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        val isLoggedIn = prefs.getBoolean("logged_in", false)
        val isTemporary = prefs.getBoolean("is_temporary", false)
        val teamId = prefs.getInt("team_id", 0)
        val token = prefs.getString("token", "") ?: ""

        // Token in TokenStore sicherstellen
        TokenStore.setToken(token)

        // The order of the cases matters: a user who is not logged in goes to login whatever the
        // other flags say. For example, is_temporary true with team_id 0 leads to
        // TeamSelectActivity, while a non-temporary user with team_id 0 goes to
        // TabContainerActivity.
        when {
            // Nicht eingeloggt -> LoginActivity
            !isLoggedIn -> {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            // Temporärer User ohne Team -> TeamSelectActivity
            isTemporary && teamId <= 0 -> {
                startActivity(Intent(this, TeamSelectActivity::class.java))
            }
            // Alles OK -> TabContainerActivity
            else -> {
                startActivity(Intent(this, TabContainerActivity::class.java))
            }
        }

        finish()
    }
}
