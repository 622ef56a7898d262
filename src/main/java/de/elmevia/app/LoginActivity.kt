/*
 * Drives sign-in: the user either types organization, username and password, or scans a QR code
 * that fills those fields and submits them. performLogin posts the fields as JSON to the login
 * endpoint on a background thread. handleLoginResponse then runs back on the UI thread: it stores
 * the returned user, team and token fields in the "ElmeVia" preferences, passes the token to
 * TokenStore and calls goToNextScreen. goToNextScreen opens the permissions screen or team
 * selection, depending on an "ElmeViaSetup" flag and the granted permissions, and then finishes
 * this activity. The last used organization is kept in "ElmeViaSetup" so it is prefilled on the
 * next visit.
 */
package de.elmevia.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.integration.android.IntentIntegrator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class LoginActivity : AppCompatActivity() {
    
    /**
     * These views are assigned only in onCreate after the logged-in check. When that check returns
     * early they stay unassigned, which works only because goToNextScreen finishes the activity at
     * once.
     */
    private lateinit var organizationInput: EditText
    private lateinit var usernameInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var loginButton: Button
    private lateinit var tempUserButton: Button
    private lateinit var forgotPasswordText: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorText: TextView
    
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera permission
     * request.
     */
    private val CAMERA_PERMISSION_CODE = 100
    
    /**
     * Takes the configuration of Net.client and sets 30-second connect and read timeouts for the
     * login call.
     */
    private val client = Net.client.newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        
        // Check if already logged in
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        // A stored session skips the form entirely. Returning here before findViewById leaves the
        // lateinit views unset, so nothing on this path may touch them.
        if (prefs.getBoolean("logged_in", false)) {
            goToNextScreen()
            return
        }
        
        organizationInput = findViewById(R.id.organizationInput)
        usernameInput = findViewById(R.id.usernameInput)
        passwordInput = findViewById(R.id.passwordInput)
        loginButton = findViewById(R.id.loginButton)

        // Letzte verwendete Organisation vorbelegen (aus Setup-Flow)
        val setupPrefs = getSharedPreferences("ElmeViaSetup", MODE_PRIVATE)
        // The empty default leaves the field blank on first use.
        val letzteOrg = setupPrefs.getString("organization", "")
        organizationInput.setText(letzteOrg)

        tempUserButton = findViewById(R.id.tempUserButton)
        forgotPasswordText = findViewById(R.id.forgotPassword)
        progressBar = findViewById(R.id.progressBar)
        errorText = findViewById(R.id.errorText)

        // Manual entry and a QR scan both end in performLogin.
        loginButton.setOnClickListener { performLogin() }
        tempUserButton.setOnClickListener { startQRCodeScanner() }
        forgotPasswordText.setOnClickListener { openPasswordResetPage() }
    }
    
    /**
     * Checks the input, remembers the organization, then runs the blocking OkHttp execute() call
     * on a plain thread. Results come back through runOnUiThread, because views may only be
     * changed on the main thread.
     */
    private fun performLogin() {
        val organization = organizationInput.text.toString().trim()
        val username = usernameInput.text.toString().trim()
        val password = passwordInput.text.toString().trim()
        
        // All three fields are trimmed first, so input made only of spaces counts as empty.
        if (organization.isEmpty() || username.isEmpty() || password.isEmpty()) {
            showError("Bitte Organisation, Benutzername und Passwort eingeben")
            return
        }
        
        // Organisation speichern für nächstes Mal
        val setupPrefs = getSharedPreferences("ElmeViaSetup", MODE_PRIVATE)
        // Saved before the request is sent, so the organization is remembered even when the login
        // fails.
        setupPrefs.edit().putString("organization", organization).apply()

        hideError()
        // Disables the login button while the request is in flight, so a second tap can't start
        // another request.
        setLoading(true)
        
        Thread {
            try {
                val json = JSONObject()
                json.put("organization", organization)
                json.put("username", username)
                json.put("password", password)
                
                val requestBody = json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
                
                val request = Request.Builder()
                    .url("https://www.rescue-service.example/api/mobile-login/")
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build()
                
                Log.d("LoginActivity", "Sending login request...")
                val response = client.newCall(request).execute()
                // The HTTP status is not checked, so any body, including an error response, goes
                // to handleLoginResponse. A missing body becomes "{}", which parses but has no
                // success flag, so the user sees "Login fehlgeschlagen".
                val responseBody = response.body?.string() ?: "{}"
                
                Log.d("LoginActivity", "Response received")
                
                runOnUiThread {
                    setLoading(false)
                    handleLoginResponse(responseBody)
                }
                
            } catch (e: Exception) {
                // Catches connection failures and timeouts from the 30-second limits, and shows
                // the exception message unchanged.
                Log.e("LoginActivity", "Network error: ${e.message}")
                runOnUiThread {
                    setLoading(false)
                    showError("Netzwerk-Fehler: ${e.message}")
                }
            }
        }.start()
    }
    
    /**
     * Parses only bodies that look like a JSON object. For example, an HTML error page starting
     * with "<" shows "Ungültige Server-Antwort" without any parse attempt.
     */
    private fun handleLoginResponse(responseBody: String) {
        try {
            if (responseBody.trim().startsWith("{")) {
                val jsonResponse = JSONObject(responseBody)
                
                // Missing keys fall back to defaults (0, empty string, false). A success response
                // without a token therefore still marks the session logged in, with an empty
                // token.
                if (jsonResponse.optBoolean("success", false)) {
                    // Login erfolgreich - SharedPreferences mit allen Daten speichern
                    val userId = jsonResponse.optInt("user_id", 0)
                    val userName = jsonResponse.optString("username", "")
                    val teamId = jsonResponse.optInt("team_id", 0)
                    val teamName = jsonResponse.optString("team_name", "")
                    val token = jsonResponse.optString("token", "")
                    val isTemporary = jsonResponse.optBoolean("is_temporary", false)
                    val canChecklists = jsonResponse.optBoolean("can_manage_checklists", false)

                    val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
                    prefs.edit().apply {
                        putInt("user_id", userId)
                        putString("username", userName)
                        putInt("team_id", teamId)
                        putString("team_name", teamName)
                        // The same token is written under both "token" and "auth_token", so
                        // readers of either key get the same value.
                        putString("token", token)
                        putString("auth_token", token)
                        // This flag is what onCreate here and MainActivity check to skip the login
                        // form.
                        putBoolean("logged_in", true)
                        putBoolean("is_temporary", isTemporary)
                        putBoolean("can_manage_checklists", canChecklists)
                        apply()
                    }
                    // TokenStore sofort aktualisieren
                    TokenStore.setToken(token)

                    Toast.makeText(this, "✅ Login erfolgreich!", Toast.LENGTH_SHORT).show()
                    
                    // Weiter zur nächsten Bildschirmseite
                    goToNextScreen()
                } else {
                    val error = jsonResponse.optString("error", "Login fehlgeschlagen")
                    showError(error)
                }
            } else {
                showError("Ungültige Server-Antwort")
            }
        } catch (e: Exception) {
            showError("Fehler: ${e.message}")
        }
    }

    /**
     * Chooses the screen shown after login. Example: on a first login with camera granted but
     * location missing, the flag is false and not all permissions are granted, so
     * PermissionsActivity opens and the flag is not set here. If all permissions were already
     * granted, the flag is set now and TeamSelectActivity opens directly.
     */
    private fun goToNextScreen() {
        val setup = getSharedPreferences("ElmeViaSetup", MODE_PRIVATE)
        val schonGefragt = setup.getBoolean("berechtigungen_gefragt", false)

        // Beim ersten Login nach Setup: Berechtigungen-Seite anzeigen
        // (ausser wenn alles schon erteilt wurde)
        if (!schonGefragt && !allePermissionsErteilt()) {
            startActivity(Intent(this, PermissionsActivity::class.java))
        } else {
            // Berechtigungen bereits gefragt oder alle erteilt -> direkt weiter
            if (!schonGefragt) {
                setup.edit().putBoolean("berechtigungen_gefragt", true).apply()
            }
            startActivity(Intent(this, TeamSelectActivity::class.java))
        }
        // Finishing removes the login screen from the back stack in both branches.
        finish()
    }

    /**
     * Returns true only if every required permission is granted. The list has two entries below
     * Android 13 and three from Android 13 on, where notifications need a runtime permission.
     */
    private fun allePermissionsErteilt(): Boolean {
        val noetig = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            noetig.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return noetig.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * Called with true before the request and with false in both the success and failure
     * callbacks, so the button is always re-enabled.
     */
    private fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        loginButton.isEnabled = !loading
        loginButton.text = if (loading) "Anmelden..." else "ANMELDEN"
    }
    
    private fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }
    
    private fun hideError() {
        errorText.visibility = View.GONE
    }
    
    /**
     * Requests camera permission first if it is missing; once granted, onRequestPermissionsResult
     * starts the scan.
     */
    private fun startQRCodeScanner() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_CODE)
        } else {
            launchQRScanner()
        }
    }
    
    private fun launchQRScanner() {
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        integrator.setPrompt("QR-Code scannen")
        integrator.setBeepEnabled(true)
        integrator.setOrientationLocked(false)
        // The scan result arrives in onActivityResult.
        integrator.initiateScan()
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        
        if (requestCode == CAMERA_PERMISSION_CODE) {
            // An empty result array means the request was interrupted, and it is handled like a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchQRScanner()
            } else {
                Toast.makeText(this, "Kamera-Berechtigung erforderlich", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        
        if (result.contents != null) {
            try {
                val qrContent = result.contents
                var organization = ""
                var username = ""
                var password = ""
                
                // Any content starting with "http" is read as a URL. Anything else must be valid
                // JSON, or the catch block shows the parse error.
                if (qrContent.startsWith("http")) {
                    val uri = Uri.parse(qrContent)
                    organization = uri.getQueryParameter("o") ?: ""
                    username = uri.getQueryParameter("u") ?: ""
                    password = uri.getQueryParameter("p") ?: ""
                } else {
                    val qrData = JSONObject(qrContent)
                    organization = qrData.optString("organization", qrData.optString("o", ""))
                    username = qrData.optString("username", "")
                    password = qrData.optString("password", "")
                }
                
                // The organization in the code is optional; without it the field keeps its current
                // value.
                if (organization.isNotEmpty()) {
                    organizationInput.setText(organization)
                }
                
                // Only a code with both username and password starts a login; performLogin then
                // checks the organization field again.
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    usernameInput.setText(username)
                    passwordInput.setText(password)
                    performLogin()
                } else {
                    showError("Ungültiger QR-Code")
                }
                
            } catch (e: Exception) {
                Log.e("LoginActivity", "QR-Code Error: ${e.message}")
                showError("Fehler beim Lesen des QR-Codes: ${e.message}")
            }
        } else {
            // Null contents covers a cancelled scan and any result the scanner did not handle.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    /**
     * Opens the reset page in an external browser; the catch covers devices with no app that can
     * open the link.
     */
    private fun openPasswordResetPage() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.rescue-service.example/password-reset/")
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Browser konnte nicht geöffnet werden", Toast.LENGTH_SHORT).show()
        }
    }
}
