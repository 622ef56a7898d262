package de.elmevia.app

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start, not a test (surefire's default run leaves it out): the stand-in backend runs,
 * MainActivity starts as the launcher starts it, and each screen it lands on is printed. With
 * -Dstart.user and -Dstart.password it logs in on the login screen and shows where that leads.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : BackendTest() {
    @Test
    fun start() {
        println("Stand-in backend at ${backend.baseUrl}")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next: Intent = shadowOf(main).nextStartedActivity
        println("MainActivity -> ${next.component?.shortClassName}")
        val user = System.getProperty("start.user") ?: return
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.organizationInput).setText(System.getProperty("start.org", "DRK Elmevia"))
        login.findViewById<EditText>(R.id.usernameInput).setText(user)
        login.findViewById<EditText>(R.id.passwordInput).setText(System.getProperty("start.password", ""))
        login.findViewById<Button>(R.id.loginButton).performClick()
        waitUntil { login.isFinishing || login.findViewById<android.view.View>(R.id.errorText).isShown }
        if (login.isFinishing) {
            println("LoginActivity -> ${shadowOf(login).nextStartedActivity.component?.shortClassName}")
        } else {
            println("LoginActivity shows: ${login.findViewById<android.widget.TextView>(R.id.errorText).text}")
        }
    }
}
