/*
 * Covers LoginActivity and PermissionsActivity: password login, stored session and token, routing
 * to the permission screen or team choice, error texts, skipping login when a session exists, QR
 * login through a scan result, and the password-reset link. login() builds a fresh activity, fills
 * the three fields and clicks, and the answer comes from the test backend. Two preference files
 * are involved: prefs() for the session, and "ElmeViaSetup" for the organization and the
 * berechtigungen_gefragt flag, which survives clearing the session.
 */
package de.elmevia.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendTest() {
    private fun login(org: String, user: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.organizationInput).setText(org)
        activity.findViewById<EditText>(R.id.usernameInput).setText(user)
        activity.findViewById<EditText>(R.id.passwordInput).setText(password)
        activity.findViewById<Button>(R.id.loginButton).performClick()
        return activity
    }

    private fun LoginActivity.error() = findViewById<TextView>(R.id.errorText).text.toString()
    /**
     * This file is separate from prefs(), so prefs().edit().clear() leaves the organization and
     * the permission flag in place.
     */
    private fun setupPrefs() = context.getSharedPreferences("ElmeViaSetup", Context.MODE_PRIVATE)

    @Test
    fun loginStoresTheUserAndGoesToPermissionsFirstThenTeamChoice() {
        val activity = login("DRK Elmevia", "anna", "anna123")
        // A successful login finishes this activity. PermissionsActivity comes next because the
        // flag is unset and no permission is granted.
        waitUntil { activity.isFinishing }
        assertEquals(PermissionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val prefs = prefs()
        assertTrue(prefs.getBoolean("logged_in", false))
        assertEquals("anna", prefs.getString("username", ""))
        // team_id 22 and can_manage_checklists are stored from the login answer for anna.
        assertEquals(22, prefs.getInt("team_id", 0))
        assertTrue(prefs.getBoolean("can_manage_checklists", false))
        val token = prefs.getString("token", "")!!
        // The backend maps each issued token to a user id, here 1, and the same token is also held
        // in TokenStore.
        assertEquals(1, backend.tokens[token])
        assertEquals(token, TokenStore.token)
        assertEquals("DRK Elmevia", setupPrefs().getString("organization", ""))

        // Once the permission screen was shown, a login goes straight to the team choice.
        prefs.edit().clear().commit()
        setupPrefs().edit().putBoolean("berechtigungen_gefragt", true).commit()
        val again = login("DRK Elmevia", "ben", "ben123")
        waitUntil { again.isFinishing }
        assertEquals(TeamSelectActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun allPermissionsGrantedSkipsThePermissionScreen() {
        // With all three permissions already granted, the permission screen is skipped but the
        // flag is still set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val activity = login("DRK Elmevia", "anna", "anna123")
        waitUntil { activity.isFinishing }
        assertEquals(TeamSelectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(setupPrefs().getBoolean("berechtigungen_gefragt", false))
    }

    @Test
    fun emptyFieldsAndWrongPasswordShowTheirErrors() {
        // An empty password is rejected before any request is made, so no token is issued.
        val empty = login("DRK Elmevia", "anna", "")
        assertEquals("Bitte Organisation, Benutzername und Passwort eingeben", empty.error())
        assertTrue(backend.tokens.isEmpty())

        val wrong = login("DRK Elmevia", "anna", "falsch")
        // The wrong-password answer arrives asynchronously, hence the wait for the error text.
        // Nothing is stored and the activity stays open.
        waitUntil { wrong.error().isNotEmpty() }
        assertEquals("Ungültige Anmeldedaten", wrong.error())
        assertFalse(prefs().getBoolean("logged_in", false))
        assertFalse(wrong.isFinishing)
    }

    @Test
    fun alreadyLoggedInLeavesTheLoginScreen() {
        loginAs("anna")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A stored session makes the login screen finish as soon as it is set up.
        assertTrue(activity.isFinishing)
    }

    /**
     * Grants the camera permission, clicks the QR button and answers the started scan with
     * contents under Intents.Scan.RESULT, using the request code the test expects.
     */
    private fun scan(contents: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<Button>(R.id.tempUserButton).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(0xC0DE, scan.requestCode)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, contents))
        return activity
    }

    @Test
    fun qrLoginAsksForTheCameraThenLogsInWithUrlOrJsonCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Without the camera permission the click requests CAMERA instead of starting the scanner.
        activity.findViewById<Button>(R.id.tempUserButton).performClick()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])

        // URL form: query parameters o, u and p, with %20 decoded into a space. The login marks
        // the session as temporary.
        val byUrl = scan("https://x.example/qr?o=DRK%20Elmevia&u=gast1&p=gast123")
        waitUntil { byUrl.isFinishing }
        assertEquals("gast1", byUrl.findViewById<EditText>(R.id.usernameInput).text.toString())
        assertTrue(prefs().getBoolean("is_temporary", false))

        // The session is cleared because the next LoginActivity would otherwise finish at once
        // under the stored login.
        prefs().edit().clear().commit()
        // JSON form: o, username and password keys are accepted as well.
        val byJson = scan("""{"o":"DRK Elmevia","username":"ben","password":"ben123"}""")
        waitUntil { byJson.isFinishing }
        assertEquals("ben", prefs().getString("username", ""))
    }

    @Test
    fun qrCodeWithoutUserAndPasswordIsRefused() {
        // A code with only the organization fills the organization field but is refused because
        // user and password are missing.
        val activity = scan("""{"organization":"DRK Elmevia"}""")
        assertEquals("Ungültiger QR-Code", activity.error())
        assertEquals("DRK Elmevia", activity.findViewById<EditText>(R.id.organizationInput).text.toString())
        // Text that is neither a URL nor JSON gives an error starting with this prefix.
        assertTrue(scan("kein code").error().startsWith("Fehler beim Lesen des QR-Codes"))
    }

    @Test
    fun forgottenPasswordOpensTheResetPage() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.forgotPassword).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the path ending is checked, so the reset link's host is not fixed by this test.
        assertTrue(intent.dataString!!.endsWith("/password-reset/"))
    }

    @Test
    fun permissionScreenAsksOrSkipsAndIsDoneEitherWay() {
        val asked = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        asked.findViewById<View>(R.id.berechtigungenButton).performClick()
        val request = shadowOf(asked).lastRequestedPermission
        assertEquals(
            listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS),
            request.requestedPermissions.toList())
        // IntArray(3) reports every permission as PERMISSION_GRANTED (0); the screen then finishes
        // to the team choice and sets the flag.
        asked.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3))
        assertTrue(asked.isFinishing)
        assertEquals(TeamSelectActivity::class.java.name, shadowOf(asked).nextStartedActivity.component?.className)
        assertTrue(setupPrefs().getBoolean("berechtigungen_gefragt", false))

        // The flag is cleared so the "Später" path is checked on its own and must set the flag
        // itself.
        setupPrefs().edit().clear().commit()
        val skipped = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        skipped.findViewById<View>(R.id.spaeterButton).performClick()
        assertTrue(skipped.isFinishing)
        assertEquals(TeamSelectActivity::class.java.name, shadowOf(skipped).nextStartedActivity.component?.className)
        assertTrue(setupPrefs().getBoolean("berechtigungen_gefragt", false))
    }
}
