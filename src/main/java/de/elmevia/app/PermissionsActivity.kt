package de.elmevia.app

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Shown once after the first login: asks for camera, location and (from API 33) notifications.
 * Either way, asked or skipped, the screen is marked as done and the team choice follows.
 */
class PermissionsActivity : AppCompatActivity() {

    private val PERMISSIONS_REQUEST_CODE = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)

        findViewById<Button>(R.id.berechtigungenButton).setOnClickListener { berechtigungenAnfragen() }
        findViewById<TextView>(R.id.spaeterButton).setOnClickListener { weiter() }
    }

    private fun berechtigungenAnfragen() {
        val noetig = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // POST_NOTIFICATIONS is only a runtime permission from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            noetig.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        ActivityCompat.requestPermissions(this, noetig.toTypedArray(), PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted or not, the question has been asked.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            weiter()
        }
    }

    private fun weiter() {
        getSharedPreferences("ElmeViaSetup", MODE_PRIVATE)
            .edit()
            .putBoolean("berechtigungen_gefragt", true)
            .apply()
        startActivity(Intent(this, TeamSelectActivity::class.java))
        finish()
    }
}
