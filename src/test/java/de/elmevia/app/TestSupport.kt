package de.elmevia.app

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubs.Backend

/**
 * Base of the tests: a fresh stand-in backend (stubs/) for every test on a free port, the app pointed
 * at it through the backend setting (`app.server`), and empty preferences.
 */
abstract class BackendTest {
    lateinit var backend: Backend
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = Backend()
        backend.start()
        System.setProperty("app.server", backend.baseUrl)
        // FileProvider keeps the paths of the first test's app folder; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty("app.server")
    }

    fun prefs() = context.getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)

    /** Stores what a successful login stores, for the seed user [username]. */
    fun loginAs(username: String) {
        val user = backend.users.first { it.username == username }
        val token = "test-token-${user.id}"
        backend.tokens[token] = user.id
        prefs().edit()
            .putInt("user_id", user.id)
            .putString("username", user.username)
            .putInt("team_id", user.teamId)
            .putString("team_name", backend.teams.firstOrNull { it.id == user.teamId }?.name ?: "")
            .putString("token", token)
            .putString("auth_token", token)
            .putBoolean("logged_in", true)
            .putBoolean("is_temporary", user.isTemporary)
            .putBoolean("can_manage_checklists", user.canManageChecklists)
            .commit()
        TokenStore.setToken(token)
    }
}

/** Runs the main looper until [condition] holds; the app's network calls run on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}
