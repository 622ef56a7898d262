package de.elmevia.app

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import de.elmevia.app.databinding.ActivityNavigationBinding
import java.util.Locale
import org.json.JSONObject

/**
 * Navigation to one point (extras "target_lat", "target_lng", "target_name"): the target, its
 * distance from the last known own location, and a map page that centres on the target, the user
 * or both.
 */
class NavigationActivity : AppCompatActivity() {

    private val LOCATION_PERMISSION_REQUEST_CODE = 1002

    private lateinit var binding: ActivityNavigationBinding
    private var targetLat = 0.0
    private var targetLng = 0.0
    private var userLocation: Location? = null
    private var pageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        targetLat = intent.getDoubleExtra("target_lat", 0.0)
        targetLng = intent.getDoubleExtra("target_lng", 0.0)
        val targetName = intent.getStringExtra("target_name") ?: "Ziel"

        binding.targetInfoText.text =
            "🎯 $targetName\n${String.format(Locale.US, "%.6f, %.6f", targetLat, targetLng)}"

        binding.btnBack.setOnClickListener { finish() }
        binding.btnCenterTarget.setOnClickListener {
            binding.navigationWebView.evaluateJavascript("centerTarget();", null)
        }
        binding.btnCenterUser.setOnClickListener {
            if (userLocation == null) {
                Toast.makeText(this, "Eigener Standort nicht verfügbar", Toast.LENGTH_SHORT).show()
            } else {
                binding.navigationWebView.evaluateJavascript("centerUser();", null)
            }
        }
        binding.btnFitAll.setOnClickListener {
            binding.navigationWebView.evaluateJavascript("fitAll();", null)
        }

        binding.navigationWebView.settings.javaScriptEnabled = true
        binding.navigationWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
                showUserOnMap()
            }
        }
        binding.navigationWebView.loadDataWithBaseURL("https://searchteam.example", mapPage(targetName), "text/html", "UTF-8", null)

        readLocation()
    }

    private fun readLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            binding.distanceText.text = "Entfernung: Standort nicht verfügbar"
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
            return
        }
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // GPS first, then network; either may have no fix yet.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (location == null) {
            binding.distanceText.text = "Entfernung: Standort nicht verfügbar"
            return
        }
        userLocation = location
        val results = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, targetLat, targetLng, results)
        val meter = results[0]
        binding.distanceText.text = if (meter < 1000) {
            "Entfernung: ${meter.toInt()} m"
        } else {
            "Entfernung: ${String.format(Locale.GERMANY, "%.2f", meter / 1000)} km"
        }
        showUserOnMap()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation()
        }
    }

    /** The page can only take the location once it has loaded. */
    private fun showUserOnMap() {
        val location = userLocation ?: return
        if (pageLoaded) {
            binding.navigationWebView.evaluateJavascript("setUser(${location.latitude}, ${location.longitude});", null)
        }
    }

    private fun mapPage(targetName: String): String = """
<!DOCTYPE html>
<html>
<head>
    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
    <link rel="stylesheet" href="https://unpkg.com/leaflet@1.9.4/dist/leaflet.css"/>
    <script src="https://unpkg.com/leaflet@1.9.4/dist/leaflet.js"></script>
    <style>
        * { margin: 0; padding: 0; }
        html, body, #map { width: 100%; height: 100%; }
    </style>
</head>
<body>
    <div id="map"></div>
    <script>
        var target = [$targetLat, $targetLng];
        var map = L.map('map', { zoomControl: true, attributionControl: false }).setView(target, 16);
        L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', { maxZoom: 19 }).addTo(map);

        var targetLabel = document.createElement('b');
        targetLabel.textContent = ${JSONObject.quote(targetName)};
        L.marker(target).addTo(map).bindPopup(targetLabel);

        var userMarker = null;
        var line = null;

        function setUser(lat, lng) {
            if (userMarker) map.removeLayer(userMarker);
            if (line) map.removeLayer(line);
            userMarker = L.circleMarker([lat, lng], { radius: 9, color: 'white', weight: 3, fillColor: '#2196F3', fillOpacity: 1 }).addTo(map);
            line = L.polyline([[lat, lng], target], { color: '#FF0000', weight: 4, opacity: 0.7, dashArray: '10, 10' }).addTo(map);
        }

        function centerTarget() {
            map.setView(target, 17);
        }

        function centerUser() {
            if (userMarker) map.setView(userMarker.getLatLng(), 17);
        }

        function fitAll() {
            if (userMarker) {
                map.fitBounds(L.latLngBounds([userMarker.getLatLng(), target]).pad(0.2));
            } else {
                centerTarget();
            }
        }
    </script>
</body>
</html>
""".trimIndent()
}
