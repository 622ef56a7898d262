/*
 * Hosts the signed-in part of the app: a drawer sidebar whose entries swap fragments into one
 * container and set the toolbar title, plus team switching and a hold-to-logout control. onCreate
 * reads the token and user flags from the "ElmeVia" shared preferences, hides drawer entries based
 * on those flags, wires the listeners, then starts the point checker service and an update check.
 * The toolbar title and currentNavItem hold the navigation state: every switch calls loadFragment
 * and setNavItemSelected together, and onSaveInstanceState stores both so a recreated activity can
 * restore them. Leaving by logout or team change stops the service and edits the same preferences
 * before opening another activity.
 */
package de.elmevia.app

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class TabContainerActivity : AppCompatActivity() {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var toolbarTitle: TextView
    private lateinit var teamNameText: TextView
    private lateinit var logoutProgress: ProgressBar
    /**
     * Drawer entry currently drawn as selected; null only until onCreate selects one.
     * onBackPressed compares against it, and onSaveInstanceState saves its id.
     */
    private var currentNavItem: LinearLayout? = null
    /**
     * Read once in onCreate before setupNavigation runs; temporary users get no team-change tap
     * and no listeners for the Personal, Flugbuch or Checklists entries.
     */
    private var isTemporaryUser = false
    
    // Logout long press
    private var logoutHandler: Handler? = null
    private var logoutRunnable: Runnable? = null
    private var logoutAnimator: ObjectAnimator? = null
    /**
     * Hold time in milliseconds, used both as the progress animation length and as the logout
     * delay, so the bar reaches 100 exactly when logout fires.
     */
    private val LOGOUT_HOLD_TIME = 3000L

    // Eigener Client mit 10-Sekunden-Timeouts für Logout
    private val client = Net.client.newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_sidebar)

        drawerLayout = findViewById(R.id.drawer_layout)
        toolbarTitle = findViewById(R.id.toolbar_title)
        teamNameText = findViewById(R.id.sidebar_team_name)
        logoutProgress = findViewById(R.id.logout_progress)
        val btnMenuToggle: ImageButton = findViewById(R.id.btn_menu_toggle)

        // Hole Token und Team-Infos
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        // The token is set before any fragment is loaded below; a missing token becomes an empty
        // string rather than null.
        TokenStore.token = prefs.getString("token", "") ?: ""
        isTemporaryUser = prefs.getBoolean("is_temporary", false)

        val teamName = prefs.getString("team_name", "Team")
        teamNameText.text = teamName
        // For temporary users the team name is shown but tapping it does nothing.
        if (!isTemporaryUser) {
            teamNameText.setOnClickListener { showTeamChangeDialog() }
        }

        btnMenuToggle.setOnClickListener {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START)
            } else {
                drawerLayout.openDrawer(Gravity.START)
            }
        }

        setupNavigation()

        // On recreation the FragmentManager restores the shown fragment itself; loading
        // MapFragment again would replace it. Its title and drawer entry come from the saved state.
        if (savedInstanceState == null) {
            loadFragment(MapFragment(), "Karte")
            setNavItemSelected(findViewById(R.id.nav_item_map))
        } else {
            toolbarTitle.text = savedInstanceState.getCharSequence("title")
            // The id was written by onSaveInstanceState, which falls back to the map entry, so
            // this lookup resolves to one of the drawer entries.
            setNavItemSelected(findViewById(savedInstanceState.getInt("nav_item")))
        }

        setupLogoutLongPress()
        // The service started here is stopped again in performLogout and goToTeamSelect before the
        // activity finishes.
        PointCheckerService.startService(this)
        UpdateChecker.pruefen(this)
    }

    private fun setupNavigation() {
        val navMap: LinearLayout = findViewById(R.id.nav_item_map)
        val navChat: LinearLayout = findViewById(R.id.nav_item_chat)
        val navStreams: LinearLayout = findViewById(R.id.nav_item_streams)
        val navPersonal: LinearLayout = findViewById(R.id.nav_item_personal)
        val navFlugbuch: LinearLayout = findViewById(R.id.nav_item_flugbuch)
        val navChecklists: LinearLayout = findViewById(R.id.nav_item_checklists)
        val navGefahrgut: LinearLayout = findViewById(R.id.nav_item_gefahrgut)

        // Checklists only for non-temporary users with permission
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        // A missing key counts as no permission, so the entry stays hidden.
        val canChecklists = prefs.getBoolean("can_manage_checklists", false)
        navChecklists.visibility = if (!isTemporaryUser && canChecklists) View.VISIBLE else View.GONE

        // Hiding the management section also hides its divider and header, so no empty heading is
        // left in the drawer.
        if (isTemporaryUser) {
            navPersonal.visibility = View.GONE
            navFlugbuch.visibility = View.GONE
            findViewById<View>(R.id.divider_verwaltung).visibility = View.GONE
            findViewById<TextView>(R.id.header_verwaltung).visibility = View.GONE
        }

        // Each entry builds a new fragment instance, so tapping the entry already shown reloads
        // that screen from scratch.
        navMap.setOnClickListener {
            loadFragment(MapFragment(), "Karte")
            setNavItemSelected(navMap)
            drawerLayout.closeDrawer(Gravity.START)
        }

        navChat.setOnClickListener {
            loadFragment(ChatFragmentNative(), "Chat")
            setNavItemSelected(navChat)
            drawerLayout.closeDrawer(Gravity.START)
        }

        navStreams.setOnClickListener {
            loadFragment(StreamsFragment(), "Live-Streams")
            setNavItemSelected(navStreams)
            drawerLayout.closeDrawer(Gravity.START)
        }

        navGefahrgut.setOnClickListener {
            loadFragment(GefahrgutFragment(), "Gefahrgut")
            setNavItemSelected(navGefahrgut)
            drawerLayout.closeDrawer(Gravity.START)
        }

        // These listeners are attached only for non-temporary users; for temporary users the
        // entries are also hidden above.
        if (!isTemporaryUser) {
            navPersonal.setOnClickListener {
                loadFragment(PersonalFragment(), "Personal")
                setNavItemSelected(navPersonal)
                drawerLayout.closeDrawer(Gravity.START)
            }

            navFlugbuch.setOnClickListener {
                loadFragment(FlugbuchFragment(), "Flugbuch")
                setNavItemSelected(navFlugbuch)
                drawerLayout.closeDrawer(Gravity.START)
            }

            navChecklists.setOnClickListener {
                loadFragment(ChecklistsFragment(), "Checklisten")
                setNavItemSelected(navChecklists)
                drawerLayout.closeDrawer(Gravity.START)
            }
        }
    }

    private fun setupLogoutLongPress() {
        val navLogout: LinearLayout = findViewById(R.id.nav_item_logout)
        // The handler is bound to the main looper, so the delayed logout runs on the UI thread,
        // where it can show a Toast and start activities.
        logoutHandler = Handler(Looper.getMainLooper())

        // Returning true on ACTION_DOWN claims the gesture, so the matching UP or CANCEL reaches
        // this listener too. Releasing before 3000 ms removes the pending runnable, and the logout
        // never runs.
        navLogout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Show progress bar and start animation
                    logoutProgress.visibility = View.VISIBLE
                    logoutProgress.progress = 0
                    
                    // Drives ProgressBar.progress linearly from 0 to 100; for example, releasing
                    // after 1500 ms leaves the bar near 50 just before it is reset.
                    logoutAnimator = ObjectAnimator.ofInt(logoutProgress, "progress", 0, 100).apply {
                        duration = LOGOUT_HOLD_TIME
                        interpolator = LinearInterpolator()
                        start()
                    }
                    
                    // Schedule logout after hold time
                    logoutRunnable = Runnable {
                        Toast.makeText(this, "Abmelden...", Toast.LENGTH_SHORT).show()
                        performLogout()
                    }
                    logoutHandler?.postDelayed(logoutRunnable!!, LOGOUT_HOLD_TIME)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Cancel logout
                    logoutHandler?.removeCallbacks(logoutRunnable!!)
                    logoutAnimator?.cancel()
                    logoutProgress.progress = 0
                    logoutProgress.visibility = View.GONE
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Clears the previous entry's flags before setting the new one, so at most one drawer entry
     * appears selected at a time.
     */
    private fun setNavItemSelected(item: LinearLayout) {
        // Deselect current
        currentNavItem?.isSelected = false
        currentNavItem?.isActivated = false
        
        // Select new
        item.isSelected = true
        item.isActivated = true
        currentNavItem = item
    }

    /**
     * replace discards whatever fragment is in the container, and no back stack entry is added.
     * For that reason onBackPressed handles returning to the map itself.
     */
    private fun loadFragment(fragment: Fragment, title: String) {
        toolbarTitle.text = title
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * When a stored user id is above zero (0 is the default when none is stored), the server is
     * notified on a background thread and the local sign-out follows on the UI thread. Otherwise
     * the sign-out happens directly. Either way all ElmeVia preferences are cleared and
     * LoginActivity opens in place of this task.
     */
    private fun performLogout() {
        PointCheckerService.stopService(this)
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        val userId = prefs.getInt("user_id", 0)
        
        if (userId > 0) {
            // Network calls may not run on the main thread, so execute() blocks on a plain thread
            // using the client with 10-second timeouts.
            Thread {
                try {
                    // userId is an Int, so the interpolation yields a plain JSON number, for
                    // example {"user_id": 42}.
                    val json = """{"user_id": $userId}"""
                    val requestBody = json.toRequestBody("application/json".toMediaType())
                    
                    val request = Request.Builder()
                        .url("https://www.app.example/api/mobile/logout/")
                        .post(requestBody)
                        .build()
                    
                    client.newCall(request).execute().use { response ->
                        Log.d("Logout", "Server response: ${response.code}")
                    }
                } catch (e: Exception) {
                    // Failures such as a timeout after 10 seconds are only logged, and the local
                    // sign-out below still runs.
                    Log.e("Logout", "Error sending logout: ${e.message}")
                }
                
                // Logout auch bei Fehler lokal durchführen
                runOnUiThread {
                    // clear() also removes the token and team data, so the next login starts with
                    // empty settings.
                    prefs.edit().clear().apply()
                    
                    val intent = Intent(this, LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK removes every activity of the current
                    // task, so Back from the login screen cannot return here.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
            }.start()
        } else {
            prefs.edit().clear().apply()
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun showTeamChangeDialog() {
        AlertDialog.Builder(this)
            .setTitle("Trupp wechseln")
            .setMessage("Möchtest du den aktuellen Trupp verlassen und einem anderen beitreten?")
            .setPositiveButton("Ja, wechseln") { _, _ -> goToTeamSelect() }
            .setNegativeButton("Abbrechen", null)
            .show()
    }

    private fun goToTeamSelect() {
        PointCheckerService.stopService(this)
        val prefs = getSharedPreferences("ElmeVia", MODE_PRIVATE)
        // Only team_id and team_name are removed; the token and user data stay. The androidx edit
        // extension writes the change with apply() by default.
        prefs.edit {
            remove("team_id")
            remove("team_name")
        }
        startActivity(Intent(this, TeamSelectActivity::class.java))
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence("title", toolbarTitle.text)
        // Falls back to the map entry id when nothing is selected, which matches what onCreate
        // selects on a first start.
        outState.putInt("nav_item", currentNavItem?.id ?: R.id.nav_item_map)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        } else {
            // Wenn auf Map, Standardverhalten, sonst zur Map navigieren
            val navMap: LinearLayout = findViewById(R.id.nav_item_map)
            // From any other screen, two Back presses leave the activity: the first goes to the
            // map, and the second takes the default path.
            if (currentNavItem != navMap) {
                loadFragment(MapFragment(), "Karte")
                setNavItemSelected(navMap)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Removing all callbacks drops a logout still pending from a hold in progress, so it cannot
     * fire after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        logoutHandler?.removeCallbacksAndMessages(null)
        logoutAnimator?.cancel()
    }
}
