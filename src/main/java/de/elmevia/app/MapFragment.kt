/*
 * Shows a team's suspect points and search areas on a Leaflet map that runs inside a WebView, and
 * feeds that map from the Android side. Once the page has finished loading, a main-thread handler
 * polls two backend endpoints every 10 seconds. Each poll runs on its own thread and hands the
 * JSON to page functions through evaluateJavascript. GPS fixes from the fused location client move
 * the user marker and are posted to the backend. The page calls back through the object registered
 * as "Android" to start navigation, show toasts and open a dialog that reports a point as searched
 * or confirmed, which triggers an immediate reload. Polling and location updates both write into
 * the WebView, so they start after it is set up and stop in onDestroyView.
 */
package de.elmevia.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * The team_id and user_id values used here both come from the "ElmeVia" SharedPreferences file.
 * When team_id is 0 or absent, loading is skipped, and when user_id is 0 or absent, location
 * sending is skipped. markPointAsCompleted is the exception: it sends whatever user_id it finds,
 * including 0.
 */
class MapFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every evaluateJavascript call goes through this field, so nothing
     * may use it before the view has been inflated.
     */
    private lateinit var webView: WebView
    /**
     * Bound to the main looper, so the sync runnable and each of its reposts run on the UI thread;
     * the network work itself is pushed to new threads.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onDestroyView can remove the pending repost. startSync overwrites it each time
     * it runs.
     */
    private var syncRunnable: Runnable? = null
    /**
     * Created in onCreateView from the host activity, before onViewCreated can start location
     * updates.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Null until startLocationUpdates runs. stopLocationUpdates uses this same instance as the
     * handle to unregister.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Overwritten by each fix in updateLocation. Until the first fix it holds the same centre that
     * the page's initial setView uses.
     */
    private var currentLatitude = 51.1657  // Default: Deutschland
    private var currentLongitude = 10.4515
    /**
     * Set by the permission check or by the permission result. startLocationUpdates returns at
     * once while it is false.
     */
    private var hasLocationPermission = false
    /**
     * Matched in onRequestPermissionsResult, so only this fragment's own location request starts
     * updates.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1001
    /**
     * Guarded by its own monitor because every poll runs loadPoints on a fresh thread, and two
     * loads can overlap, as can a reload started after markPointAsCompleted.
     */
    private val knownPointIds = mutableSetOf<Int>()  // Für Erkennung neuer Punkte
    /**
     * Suppresses vibration on the first completed load, when every ID is unseen. Example: the
     * first load returns ids {4, 7} and nothing vibrates; a later load with {4, 7, 9} vibrates
     * once.
     */
    private var pointsKnown = false  // Erst nach dem ersten Laden gelten Punkte als neu

    // OkHttp Client mit erhöhten Timeouts für Backend
    private val client = Net.client.newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Only inflates the layout and prepares the location client. All WebView configuration and
     * page loading wait for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        webView = view.findViewById(R.id.webView)
        
        // Initialize FusedLocationProviderClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        
        return view
    }

    /**
     * Sets up the permission flow, the WebView, the JavaScript bridge and the inline page in one
     * pass. Polling is not started here but from onPageFinished, so the page functions that the
     * loads call already exist by the first evaluateJavascript.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Request location permission
        checkLocationPermission()

        // JavaScript must be on because the whole map, its controls and the navigation logic live
        // in the inline script below.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // JavaScript Interface hinzufügen
        webView.addJavascriptInterface(WebAppInterface(), "Android")

        // Each finished page load calls startSync. The page is loaded only once in this method, so
        // polling normally starts once per view.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                startSync()
            }
        }

        // The page keeps all map state in script globals. Point markers and search-area shapes are
        // wiped and redrawn on every updatePoints or updateSearchAreas call. isInitialCenter and
        // isInitialFit make the view jump only on the first GPS fix and on the first non-empty
        // point list. Navigation draws either a dashed straight line labelled with distance and
        // compass sector, or a walking route that is fetched again only after the user moves more
        // than 100 m. updateUserLocation is rewrapped at the end, so every fix also refreshes an
        // active navigation. Popup buttons call back through the Android bridge.
        val htmlContent = """
<!DOCTYPE html>
<html>
<head>
    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
    <link rel="stylesheet" href="https://unpkg.com/leaflet@1.9.4/dist/leaflet.css"/>
    <script src="https://unpkg.com/leaflet@1.9.4/dist/leaflet.js"></script>
    <style>
        * { margin: 0; padding: 0; }
        html, body, #map { width: 100%; height: 100%; }
        .point-marker {
            width: 36px;
            height: 36px;
            border-radius: 50%;
            border: 3px solid white;
            display: flex;
            align-items: center;
            justify-content: center;
            color: white;
            font-size: 20px;
            box-shadow: 0 2px 8px rgba(0,0,0,0.3);
        }
        .blink-red {
            animation: blink-animation 1s infinite;
        }
        @keyframes blink-animation {
            0%, 100% { opacity: 1; }
            50% { opacity: 0.3; }
        }
            font-weight: bold;
            font-size: 14px;
            box-shadow: 0 3px 10px rgba(0,0,0,0.4);
            cursor: pointer;
        }
        .leaflet-popup-content { min-width: 200px; }
        .popup-btn {
            display: block;
            width: 100%;
            padding: 10px;
            margin: 5px 0;
            border: none;
            border-radius: 5px;
            color: white;
            font-size: 14px;
            cursor: pointer;
        }
        .popup-btn-nav { background: #2196F3; }
        .popup-btn-detail { background: #4CAF50; }
        .point-marker.blink-red {
            animation: blink-red 0.5s infinite;
        }
        @keyframes blink-red {
            0%, 100% { opacity: 1; box-shadow: 0 0 15px #F44336; }
            50% { opacity: 0.7; box-shadow: 0 0 30px #F44336; }
        }
    </style>
</head>
<body>
    <div id="map"></div>
    <script>
        var map = L.map('map', {
            zoomControl: true,
            attributionControl: false
        }).setView([51.1657, 10.4515], 13);

        var normalLayer = L.tileLayer('https://{s}.tile.openstreetmap.org/{z}/{x}/{y}.png', {
            maxZoom: 19
        }).addTo(map);

        var satelliteLayer = L.tileLayer('https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}', {
            maxZoom: 19
        });

        var currentLayer = 'normal';
        var pointMarkers = [];
        var searchAreaPolygons = [];
        var userMarker = null;
        var isInitialCenter = true;  // Nur beim ersten GPS-Update zentrieren
        var isInitialFit = true;  // Nur beim ersten Punkte-Laden auf Punkte zentrieren
        
        function updateUserLocation(lat, lng) {
            if (userMarker) {
                map.removeLayer(userMarker);
            }
            
            userMarker = L.marker([lat, lng], {
                icon: L.divIcon({
                    className: 'user-location-marker',
                    html: '<div style=\"width:20px;height:20px;border-radius:50%;background:#2196F3;border:3px solid white;box-shadow:0 0 10px rgba(0,0,0,0.5);\"></div>',
                    iconSize: [20, 20]
                })
            }).addTo(map);
            
            // Nur beim ersten Mal auf GPS-Position zentrieren
            if (isInitialCenter) {
                map.setView([lat, lng], 15);
                isInitialCenter = false;
            }
        }

        function toggleLayer() {
            if (currentLayer === 'normal') {
                map.removeLayer(normalLayer);
                satelliteLayer.addTo(map);
                currentLayer = 'satellite';
            } else {
                map.removeLayer(satelliteLayer);
                normalLayer.addTo(map);
                currentLayer = 'normal';
            }
        }

        L.control.custom = L.Control.extend({
            onAdd: function(map) {
                var btn = L.DomUtil.create('button');
                btn.innerHTML = '🛰️';
                btn.style.cssText = 'background:white;border:2px solid #ccc;border-radius:4px;padding:8px;cursor:pointer;font-size:20px;';
                btn.onclick = toggleLayer;
                return btn;
            }
        });
        new L.control.custom({ position: 'topright' }).addTo(map);

        // Text für HTML-Ausgabe maskieren
        function escapeHtml(s) {
            return String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;').replace(/'/g, '&#39;');
        }

        function updatePoints(pointsJson) {
            try {
                pointMarkers.forEach(function(m) { map.removeLayer(m); });
                pointMarkers = [];
                
                var points = JSON.parse(pointsJson);
                points.forEach(function(point) {
                    addPoint(point);
                });
                
                // Nur beim ersten Mal auf Punkte zentrieren
                if (isInitialFit && pointMarkers.length > 0) {
                    fitToPoints();
                    isInitialFit = false;
                }
            } catch (e) {
                console.error('Error updating points:', e);
            }
        }

        function updateSearchAreas(areasJson) {
            try {
                searchAreaPolygons.forEach(function(p) { map.removeLayer(p); });
                searchAreaPolygons = [];
                
                var areas = JSON.parse(areasJson);
                areas.forEach(function(area) {
                    if (area.type === 'circle') {
                        // Kreis zeichnen
                        var circle = L.circle([area.center_lat, area.center_lng], {
                            radius: area.radius,
                            color: area.color || '#00d4ff',
                            fillColor: area.color || '#00d4ff',
                            fillOpacity: 0.2,
                            weight: 2
                        }).addTo(map);
                        
                        circle.bindPopup('<b>' + escapeHtml(area.name) + '</b><br>Radius: ' + area.radius + 'm' + (area.notes ? '<br>' + escapeHtml(area.notes) : ''));
                        searchAreaPolygons.push(circle);
                    } else if (area.coordinates && area.coordinates.length > 0) {
                        // Polygon zeichnen
                        var latlngs = area.coordinates.map(function(coord) {
                            // Koordinaten können entweder [lat, lng] oder {lat: ..., lng: ...} sein
                            if (Array.isArray(coord)) {
                                return [coord[0], coord[1]];
                            } else {
                                return [coord.lat, coord.lng];
                            }
                        });
                        
                        var polygon = L.polygon(latlngs, {
                            color: area.color || '#FF5722',
                            fillColor: area.color || '#FF5722',
                            fillOpacity: 0.2,
                            weight: 2
                        }).addTo(map);
                        
                        polygon.bindPopup('<b>' + escapeHtml(area.name) + '</b>' + (area.notes ? '<br>' + escapeHtml(area.notes) : ''));
                        searchAreaPolygons.push(polygon);
                    }
                });
            } catch (e) {
                console.error('Error updating search areas:', e);
            }
        }

        function addPoint(point) {
            var id = point.id;
            var lat = point.latitude;
            var lng = point.longitude;
            var name = point.name || 'Verdachtspunkt';
            var status = point.status || 'offen';
            var notes = point.notes || '';
            var assignmentId = point.assignment_id || 0;

            var color = '#FFC107';  // Gelb für offen/neu
            var cssClass = 'point-marker';
            var opacity = '1';
            if (status === 'bestaetigt') {
                color = '#F44336';  // Rot für bestätigt (Person gefunden)
                cssClass = 'point-marker blink-red';
            } else if (status === 'abgesucht' || status === 'abgearbeitet') {
                color = '#9E9E9E';  // Grau für abgesucht
                opacity = '1';  // Vollständig sichtbar (nicht durchsichtig)
            }

            var marker = L.marker([lat, lng], {
                icon: L.divIcon({
                    className: cssClass,
                    html: '<div class="' + cssClass + '" style="background:' + color + '; opacity:' + opacity + ';">📍</div>',
                    iconSize: [36, 36]
                })
            }).addTo(map);

            var popupContent = '<div style="text-align:center;">' +
                '<h3 style="margin:0 0 5px 0;">' + escapeHtml(name) + '</h3>' +
                '<p style="margin:5px 0;color:#666;">Status: ' + escapeHtml(status) + '</p>' +
                (notes ? '<p style="margin:5px 0;font-size:12px;">' + escapeHtml(notes) + '</p>' : '') +
                '<button class="popup-btn popup-btn-nav" onclick="Android.navigateToPoint(' + lat + ',' + lng + ')">🧭 Navigation</button>' +
                '<button class="popup-btn popup-btn-detail" onclick="Android.openPointDetail(' + id + ',' + assignmentId + ')">📋 Details</button>' +
                '</div>';

            marker.bindPopup(popupContent);
            pointMarkers.push(marker);
        }

        function fitToPoints() {
            if (pointMarkers.length > 0) {
                var group = new L.featureGroup(pointMarkers);
                map.fitBounds(group.getBounds().pad(0.2));
            }
        }
        
        // ===== NAVIGATION SYSTEM =====
        var navigationLine = null;
        var navigationMarker = null;
        var navigationMode = 'direct'; // 'direct' oder 'route'
        var navigationActive = false;
        var destinationLatLng = null;
        var lastRoutePosition = null; // Letzte Position für die Route berechnet wurde
        var isLoadingRoute = false; // Flag um mehrfache Requests zu vermeiden
        
        function startNavigation(lat, lng) {
            destinationLatLng = [lat, lng];
            navigationActive = true;
            navigationMode = 'direct'; // Start mit Luftlinie
            lastRoutePosition = null;
            updateNavigation();
            showNavigationControls();
        }
        
        function updateNavigation() {
            if (!navigationActive || !userMarker || !destinationLatLng) return;
            
            var userPos = userMarker.getLatLng();
            
            if (navigationMode === 'direct') {
                // Entferne alte Linie nur im Direct-Modus
                if (navigationLine) map.removeLayer(navigationLine);
                if (navigationMarker) map.removeLayer(navigationMarker);
                
                // Luftlinie (direkte Verbindung)
                navigationLine = L.polyline([userPos, destinationLatLng], {
                    color: '#FF0000',
                    weight: 4,
                    opacity: 0.7,
                    dashArray: '10, 10'
                }).addTo(map);
                
                // Entfernung und Richtung berechnen
                var distance = map.distance(userPos, destinationLatLng);
                var bearing = calculateBearing(userPos.lat, userPos.lng, destinationLatLng[0], destinationLatLng[1]);
                
                // Ziel-Marker mit Info
                navigationMarker = L.marker(destinationLatLng, {
                    icon: L.divIcon({
                        className: 'nav-marker',
                        html: '<div style="background:#FF0000;color:white;padding:5px 10px;border-radius:5px;font-weight:bold;box-shadow:0 2px 5px rgba(0,0,0,0.3);">🎯 ' + Math.round(distance) + 'm<br>↑ ' + getDirectionArrow(bearing) + '</div>',
                        iconSize: [120, 50]
                    })
                }).addTo(map);
            } else {
                // Straßen-Navigation: Nur neu laden wenn nötig
                var needsUpdate = false;
                
                if (!lastRoutePosition) {
                    needsUpdate = true; // Erste Route
                } else {
                    // Nur neu berechnen wenn mehr als 100m Unterschied
                    var distanceMoved = map.distance(lastRoutePosition, userPos);
                    if (distanceMoved > 100) {
                        needsUpdate = true;
                    }
                }
                
                if (needsUpdate && !isLoadingRoute) {
                    lastRoutePosition = userPos;
                    fetchRoute(userPos, destinationLatLng);
                }
            }
        }
        
        function fetchRoute(start, end) {
            if (isLoadingRoute) return; // Verhindere mehrfache Requests
            isLoadingRoute = true;
            
            var url = 'https://router.project-osrm.org/route/v1/foot/' + 
                      start.lng + ',' + start.lat + ';' + 
                      end[1] + ',' + end[0] + 
                      '?overview=full&geometries=geojson';
            
            fetch(url)
                .then(function(response) { return response.json(); })
                .then(function(data) {
                    isLoadingRoute = false;
                    if (!navigationActive || navigationMode !== 'route') return; // Navigation beendet oder Luftlinie
                    if (data.routes && data.routes.length > 0) {
                        var route = data.routes[0];
                        var coords = route.geometry.coordinates.map(function(c) {
                            return [c[1], c[0]]; // Umkehren: [lng,lat] -> [lat,lng]
                        });
                        
                        // Entferne alte Linie erst jetzt
                        if (navigationLine) map.removeLayer(navigationLine);
                        if (navigationMarker) map.removeLayer(navigationMarker);
                        
                        // Zeichne Route
                        navigationLine = L.polyline(coords, {
                            color: '#0066FF',
                            weight: 5,
                            opacity: 0.8
                        }).addTo(map);
                        
                        // Entfernung in Metern
                        var distance = route.distance;
                        var duration = Math.round(route.duration / 60); // in Minuten
                        
                        // Ziel-Marker mit Route-Info
                        navigationMarker = L.marker(destinationLatLng, {
                            icon: L.divIcon({
                                className: 'nav-marker',
                                html: '<div style="background:#0066FF;color:white;padding:5px 10px;border-radius:5px;font-weight:bold;box-shadow:0 2px 5px rgba(0,0,0,0.3);">🚶 ' + Math.round(distance) + 'm<br>⏱️ ' + duration + ' min</div>',
                                iconSize: [120, 50]
                            })
                        }).addTo(map);
                    } else {
                        Android.showToast('Keine Route gefunden');
                        navigationMode = 'direct';
                        lastRoutePosition = null;
                        updateNavigation();
                    }
                })
                .catch(function(error) {
                    isLoadingRoute = false;
                    console.error('Routing error:', error);
                    Android.showToast('Routing-Fehler, verwende Luftlinie');
                    navigationMode = 'direct';
                    lastRoutePosition = null;
                    updateNavigation();
                });
        }
        
        function calculateBearing(lat1, lon1, lat2, lon2) {
            var dLon = (lon2 - lon1) * Math.PI / 180;
            lat1 = lat1 * Math.PI / 180;
            lat2 = lat2 * Math.PI / 180;
            var y = Math.sin(dLon) * Math.cos(lat2);
            var x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
            var bearing = Math.atan2(y, x) * 180 / Math.PI;
            return (bearing + 360) % 360;
        }
        
        function getDirectionArrow(bearing) {
            var directions = ['N', 'NE', 'E', 'SE', 'S', 'SW', 'W', 'NW'];
            var index = Math.round(bearing / 45) % 8;
            return directions[index];
        }
        
        function toggleNavigationMode() {
            navigationMode = (navigationMode === 'direct') ? 'route' : 'direct';
            updateNavigation();
            Android.showToast(navigationMode === 'direct' ? '📏 Luftlinie' : '🛣️ Straßen-Navigation');
        }
        
        function stopNavigation() {
            navigationActive = false;
            if (navigationLine) map.removeLayer(navigationLine);
            if (navigationMarker) map.removeLayer(navigationMarker);
            navigationLine = null;
            navigationMarker = null;
            hideNavigationControls();
            Android.showToast('Navigation beendet');
        }
        
        function showNavigationControls() {
            hideNavigationControls(); // Nur eine Leiste, auch bei neuer Navigation ohne Stop
            var controls = document.createElement('div');
            controls.id = 'navControls';
            controls.style.cssText = 'position:fixed;bottom:20px;left:50%;transform:translateX(-50%);background:rgba(0,0,0,0.8);padding:10px 20px;border-radius:10px;z-index:1000;display:flex;gap:10px;';
            controls.innerHTML = '<button onclick=\"toggleNavigationMode()\" style=\"background:#2196F3;color:white;border:none;padding:10px 20px;border-radius:5px;font-size:16px;\">🔄 Modus</button>' +
                               '<button onclick=\"stopNavigation()\" style=\"background:#F44336;color:white;border:none;padding:10px 20px;border-radius:5px;font-size:16px;\">❌ Stop</button>';
            document.body.appendChild(controls);
        }
        
        function hideNavigationControls() {
            var controls = document.getElementById('navControls');
            if (controls) controls.remove();
        }
        
        // Update navigation bei GPS-Updates
        var originalUpdateUserLocation = updateUserLocation;
        updateUserLocation = function(lat, lng) {
            originalUpdateUserLocation(lat, lng);
            if (navigationActive) updateNavigation();
        };
    </script>
</body>
</html>
""".trimIndent()

        // Loads the inline page with an https base URL as its origin. The stylesheet, scripts,
        // tiles and route requests inside the page all use absolute URLs of their own.
        webView.loadDataWithBaseURL("https://searchteam.example", htmlContent, "text/html", "UTF-8", null)
    }

    /**
     * Builds a runnable that starts both loads and then schedules itself again. Each run only
     * starts threads, so the main looper is never blocked by network calls.
     */
    private fun startSync() {
        syncRunnable = object : Runnable {
            override fun run() {
                loadPoints()
                loadSearchAreas()
                // Reposting from inside run keeps the cycle going until onDestroyView removes this
                // runnable. The 10000 ms gap counts from when the threads are started, not from
                // when they finish, so a slow server can leave several loads of the same kind
                // running at once.
                handler.postDelayed(this, 10000)
            }
        }
        // The first run happens on the next pass of the main looper rather than after a 10-second
        // delay, so the map fills as soon as the page is ready.
        handler.post(syncRunnable!!)
    }

    /**
     * Fetches the team's points on a new thread and compares their IDs with the previous load to
     * decide whether to vibrate. It then hands the array to the page's updatePoints on the UI
     * thread. A missing team_id or any exception ends the load with only a log line and leaves the
     * map as it was. That includes requireContext throwing once the fragment is detached.
     */
    private fun loadPoints() {
        Thread {
            try {
                // Erst prüfen ob team_id vorhanden ist
                val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
                // getInt returns 0 when the key is absent, which the check below treats the same
                // as an unset team.
                val teamId = prefs.getInt("team_id", 0)
                
                Log.d("MapFragment", "Loading points for team_id: $teamId")
                
                if (teamId <= 0) {
                    Log.w("MapFragment", "No team_id set - cannot load points")
                    // Leaves only this thread's lambda. The next 10-second tick checks again, so a
                    // team_id stored later starts loading without any restart.
                    return@Thread
                }
                
                val url = "https://www.searchteam.example/api/mobile/points/?team_id=$teamId"
                Log.d("MapFragment", "API Request: $url")
                
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val response = client.newCall(request).execute()
                // A null body becomes an empty point list. The HTTP status is not checked, so an
                // error body that is not JSON fails in the JSONObject parse and ends in the catch
                // below.
                val body = response.body?.string() ?: "{\"points\":[]}"
                
                Log.d("MapFragment", "Points response: $body")

                val json = JSONObject(body)
                // A missing or non-array points field yields an empty array. That clears every
                // marker on the page and, in the ID bookkeeping below, forgets every known ID.
                val pointsArray = json.optJSONArray("points") ?: JSONArray()
                
                // Prüfe auf neue Punkte
                val currentPointIds = mutableSetOf<Int>()
                // IDs that are missing or not positive are left out. Such points still appear on
                // the map, but they never count as new.
                for (i in 0 until pointsArray.length()) {
                    val point = pointsArray.getJSONObject(i)
                    val pointId = point.optInt("id", 0)
                    if (pointId > 0) {
                        currentPointIds.add(pointId)
                    }
                }
                
                // Finde neue IDs die vorher nicht bekannt waren (Ladevorgänge können sich überschneiden)
                synchronized(knownPointIds) {
                    // Example: known {4, 7} and current {7, 9} give newPointIds [9], so the phone
                    // vibrates once. A point that disappears and comes back in a later load counts
                    // as new again, because the whole set is replaced each time.
                    val newPointIds = currentPointIds.filter { it !in knownPointIds }
                    if (newPointIds.isNotEmpty() && pointsKnown) {
                        Log.d("MapFragment", "New suspect point detected - vibrating")
                        // Called on this background thread; it only needs the system vibrator
                        // service, not the UI thread.
                        vibrateNewAssignment()
                    }

                    // Update bekannte IDs
                    knownPointIds.clear()
                    knownPointIds.addAll(currentPointIds)
                    // Set inside the same lock, so an overlapping load sees the flag and the set
                    // change together.
                    pointsKnown = true
                }
                
                // Serialising the parsed array emits it again as compact JSON. quote below wraps
                // it as a JavaScript string literal, and the page parses it once more with
                // JSON.parse.
                val pointsArrayString = pointsArray.toString()

                // activity is null once the fragment is detached, in which case the update is
                // dropped. The WebView may only be touched on the UI thread, hence the hop.
                activity?.runOnUiThread {
                    webView.evaluateJavascript(
                        "updatePoints(${JSONObject.quote(pointsArrayString)});",
                        null
                    )
                }
            } catch (e: Exception) {
                Log.e("MapFragment", "Error loading points: ${e.message}", e)
                // Silently fail - error is already logged
            }
        }.start()
    }

    /**
     * Mirrors loadPoints for search areas but does no ID tracking and no vibration. The page draws
     * a circle for each entry whose type is circle and a polygon for each entry with a non-empty
     * coordinates list. Coordinates may come either as [lat, lng] pairs or as lat/lng objects, and
     * any other entry is skipped.
     */
    private fun loadSearchAreas() {
        Thread {
            try {
                val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
                val teamId = prefs.getInt("team_id", 0)
                
                Log.d("MapFragment", "Loading search areas for team_id: $teamId")
                
                if (teamId <= 0) {
                    Log.w("MapFragment", "No team_id set - cannot load search areas")
                    return@Thread
                }
                
                val url = "https://www.searchteam.example/api/mobile/search-areas/?team_id=$teamId"
                Log.d("MapFragment", "API Request: $url")
                
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val response = client.newCall(request).execute()
                val body = response.body?.string() ?: "{\"search_areas\":[]}"
                
                Log.d("MapFragment", "Search areas response: $body")

                val json = JSONObject(body)
                // The array is passed on as received. A missing field becomes "[]", so the page
                // still clears the old shapes.
                val areasArray = json.optJSONArray("search_areas")?.toString() ?: "[]"

                activity?.runOnUiThread {
                    webView.evaluateJavascript(
                        "updateSearchAreas(${JSONObject.quote(areasArray)});",
                        null
                    )
                }
            } catch (e: Exception) {
                Log.e("MapFragment", "Error loading search areas: ${e.message}", e)
            }
        }.start()
    }

    /**
     * Stops the 10-second polling and the GPS callbacks once the WebView they write to is gone.
     * Threads that have already started are not cancelled and still run to their end.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        syncRunnable?.let { handler.removeCallbacks(it) }
        stopLocationUpdates()
    }
    
    /**
     * Decides once per view whether to start updates now or to ask for permission. A grant then
     * arrives through onRequestPermissionsResult. Only fine location is checked.
     */
    private fun checkLocationPermission() {
        hasLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        
        if (hasLocationPermission) {
            startLocationUpdates()
        } else {
            // The fragment's own requestPermissions is used, so the result is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty result array means the request was interrupted. A denial leaves the flag
            // false and does nothing else, so the map runs without a user marker and navigation
            // never draws.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasLocationPermission = true
                startLocationUpdates()
            }
        }
    }
    
    /**
     * Asks for high-accuracy fixes every 5 seconds, no faster than every 2 seconds, delivered on
     * the main looper so updateLocation can call the WebView directly. The last known fix is also
     * applied at once, so the marker can appear before the first new fix arrives.
     */
    private fun startLocationUpdates() {
        if (!hasLocationPermission) return
        
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            5000  // 5 seconds
        ).apply {
            setMinUpdateIntervalMillis(2000)  // 2 seconds minimum
        }.build()
        
        // Only the newest fix of a batch is used; older fixes in the same result are ignored.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let { location ->
                    updateLocation(location)
                }
            }
        }
        
        // The callback stored in the field is the one registered here, so stopLocationUpdates can
        // unregister exactly this instance.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback!!,
            Looper.getMainLooper()
        )
        
        // Get last known location immediately
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            location?.let { updateLocation(it) }
        }
    }
    
    /**
     * Does nothing if updates never started, for example when permission was denied.
     */
    private fun stopLocationUpdates() {
        locationCallback?.let {
            fusedLocationClient.removeLocationUpdates(it)
        }
    }
    
    /**
     * Runs on the main thread, because both the location callback and the last-location success
     * listener deliver there, and evaluateJavascript needs that thread. Each fix updates the map
     * and is also sent to the server, so the upload rate follows the location interval.
     */
    private fun updateLocation(location: Location) {
        currentLatitude = location.latitude
        currentLongitude = location.longitude
        
        Log.d("MapFragment", "Location updated: ${currentLatitude}, ${currentLongitude}")
        
        // Update map
        webView.evaluateJavascript("updateUserLocation($currentLatitude, $currentLongitude)", null)
        
        // Send location to server
        sendLocationToServer(currentLatitude, currentLongitude, location.accuracy)
    }
    
    /**
     * Posts each fix on its own thread, so with fixes as often as every 2 seconds and a slow
     * server, several posts can be in flight with no ordering between them. The body is built from
     * string templates. Example: user 12 at 52.52, 13.405 with accuracy 8.5 is sent with exactly
     * those numbers as JSON values.
     */
    private fun sendLocationToServer(lat: Double, lng: Double, accuracy: Float) {
        Thread {
            try {
                val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
                // Sending is skipped while user_id is 0 or absent, so fixes taken before it is
                // stored are lost rather than queued.
                val userId = prefs.getInt("user_id", 0)
                
                // Nur senden wenn User eingeloggt ist
                if (userId <= 0) {
                    Log.w("MapFragment", "No user_id - cannot send location")
                    return@Thread
                }
                
                val json = """
                    {
                        "user_id": $userId,
                        "latitude": $lat,
                        "longitude": $lng,
                        "accuracy": $accuracy
                    }
                """.trimIndent()
                
                val requestBody = json.toRequestBody("application/json".toMediaType())
                
                val request = Request.Builder()
                    .url("https://www.searchteam.example/api/mobile/update-location/")
                    .post(requestBody)
                    .build()
                
                // use closes the response whether or not the status is a success. Only the status
                // code is read, never the body.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        Log.d("MapFragment", "Location sent to server")
                    } else {
                        Log.e("MapFragment", "Failed to send location: ${response.code}")
                    }
                }
            } catch (e: Exception) {
                Log.e("MapFragment", "Error sending location: ${e.message}", e)
            }
        }.start()
    }
    
    /**
     * Reports one assignment's outcome: "abgesucht" when nothing was found, "bestaetigt" when the
     * person was found. On success it shows a matching toast and reloads points at once instead of
     * waiting for the next 10-second tick, so the marker changes sooner. user_id is sent exactly
     * as read, including 0 when absent.
     */
    private fun markPointAsCompleted(assignmentId: Int, status: String = "abgesucht") {
        Thread {
            try {
                val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
                val userId = prefs.getInt("user_id", 0)
                
                val json = """
                    {
                        "assignment_id": $assignmentId,
                        "user_id": $userId,
                        "status": "$status",
                        "notes": ""
                    }
                """.trimIndent()
                
                val request = Request.Builder()
                    .url("https://www.searchteam.example/api/mobile/complete-point/")
                    .post(json.toRequestBody("application/json".toMediaType()))
                    .build()
                
                // The body is closed right away because only the status is needed; the status code
                // stays readable after close.
                val response = client.newCall(request).execute()
                response.close()
                
                // Results are shown as toasts on the UI thread. If the fragment is detached,
                // activity is null and nothing is shown.
                activity?.runOnUiThread {
                    if (response.isSuccessful) {
                        val message = if (status == "bestaetigt") {
                            "Person gefunden! Punkt wurde bestätigt."
                        } else {
                            "Nichts gefunden - Punkt markiert"
                        }
                        android.widget.Toast.makeText(
                            context,
                            message,
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                        // Punkte neu laden
                        loadPoints()
                    } else {
                        android.widget.Toast.makeText(
                            context,
                            "Fehler beim Markieren",
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                Log.e("MapFragment", "Error completing point: ${e.message}", e)
                // The exception message goes into the toast unchanged, so network failures show
                // their raw text to the user.
                activity?.runOnUiThread {
                    android.widget.Toast.makeText(
                        context,
                        "Fehler: ${e.message}",
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }.start()
    }
    
    /**
     * Gets the default vibrator through VibratorManager on Android 12 and later, and through the
     * older vibrator service otherwise. It then plays the pattern once. A missing service, a
     * failed cast or any other error is caught and logged, so a failed buzz never ends the point
     * load that called it.
     */
    private fun vibrateNewAssignment() {
        try {
            val vibrator = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            
            // Kurzes Vibrieren: 3x kurz vibrieren
            val pattern = longArrayOf(0, 300, 150, 300, 150, 300)
            // The pattern alternates wait and buzz times in ms: wait 0, buzz 300, pause 150, buzz
            // 300, pause 150, buzz 300, about 1.2 s in total. The repeat index -1 plays it once.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            
            Log.d("MapFragment", "Vibration triggered for new assignment")
        } catch (e: Exception) {
            Log.e("MapFragment", "Error triggering vibration: ${e.message}", e)
        }
    }

    // JavaScript Interface für WebView Button-Callbacks
    inner class WebAppInterface {
        /**
         * Bridge methods are invoked on a WebView background thread, not the UI thread, so each
         * one hops to the UI thread before touching views. Being an inner class gives them the
         * fragment's webView and activity. This method is called from a popup's Navigation button
         * and only passes the coordinates back to the page's startNavigation, which begins in
         * straight-line mode.
         */
        @JavascriptInterface
        fun navigateToPoint(lat: Double, lng: Double) {
            Log.d("MapFragment", "Navigate to: $lat, $lng")
            activity?.runOnUiThread {
                webView.evaluateJavascript("startNavigation($lat, $lng);", null)
                android.widget.Toast.makeText(
                    context,
                    "Navigation gestartet",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * The page uses it for navigation mode changes, routing failures, missing routes and the
         * stop message.
         */
        @JavascriptInterface
        fun showToast(message: String) {
            activity?.runOnUiThread {
                android.widget.Toast.makeText(
                    context,
                    message,
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Builds a plain dialog in code with three buttons. pointId is only logged; assignmentId
         * is what markPointAsCompleted reports. The page sends 0 when a point has no
         * assignment_id, and that 0 is reported as it stands.
         */
        @JavascriptInterface
        fun openPointDetail(pointId: Int, assignmentId: Int) {
            Log.d("MapFragment", "Open detail for point: $pointId, assignment: $assignmentId")
            activity?.runOnUiThread {
                try {
                    // Dialog erstellen
                    val dialog = android.app.Dialog(requireContext())
                    
                    // Layout erstellen
                    val layout = android.widget.LinearLayout(requireContext())
                    layout.orientation = android.widget.LinearLayout.VERTICAL
                    // The padding and margin values are raw pixels, not dp, so the spacing scales
                    // differently across screen densities.
                    layout.setPadding(60, 40, 60, 40)
                    
                    // Titel
                    val title = android.widget.TextView(requireContext())
                    title.text = "Verdachtspunkt Aktionen"
                    title.textSize = 20f
                    title.setTypeface(null, android.graphics.Typeface.BOLD)
                    title.setPadding(0, 0, 0, 30)
                    title.gravity = android.view.Gravity.CENTER
                    layout.addView(title)
                    
                    // Beschreibung
                    val message = android.widget.TextView(requireContext())
                    message.text = "Was möchten Sie mit diesem Verdachtspunkt tun?"
                    message.textSize = 16f
                    message.setPadding(0, 0, 0, 40)
                    message.gravity = android.view.Gravity.CENTER
                    layout.addView(message)
                    
                    // Abbrechen Button
                    val cancelBtn = android.widget.Button(requireContext())
                    cancelBtn.text = "Abbrechen"
                    cancelBtn.setBackgroundColor(android.graphics.Color.GRAY)
                    cancelBtn.setTextColor(android.graphics.Color.WHITE)
                    cancelBtn.textSize = 16f
                    val cancelParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    cancelParams.setMargins(0, 0, 0, 20)
                    cancelBtn.layoutParams = cancelParams
                    // Only dismisses the dialog; nothing is sent.
                    cancelBtn.setOnClickListener { dialog.dismiss() }
                    layout.addView(cancelBtn)
                    
                    // Nichts gefunden Button (Grün)
                    val notFoundBtn = android.widget.Button(requireContext())
                    notFoundBtn.text = "Nichts gefunden"
                    notFoundBtn.setBackgroundColor(android.graphics.Color.parseColor("#4CAF50"))
                    // Clearing the tint list lets the plain background colour show through instead
                    // of a theme tint.
                    notFoundBtn.setBackgroundTintList(null)
                    notFoundBtn.setTextColor(android.graphics.Color.WHITE)
                    notFoundBtn.textSize = 16f
                    val notFoundParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    notFoundParams.setMargins(0, 0, 0, 20)
                    notFoundBtn.layoutParams = notFoundParams
                    notFoundBtn.setOnClickListener { 
                        // The dialog closes at once. The request, its toast and the point reload
                        // follow asynchronously.
                        markPointAsCompleted(assignmentId, "abgesucht")
                        dialog.dismiss() 
                    }
                    layout.addView(notFoundBtn)
                    
                    // Person gefunden Button (Rot)
                    val foundBtn = android.widget.Button(requireContext())
                    foundBtn.text = "Person gefunden!"
                    foundBtn.setBackgroundColor(android.graphics.Color.parseColor("#F44336"))
                    foundBtn.setTextColor(android.graphics.Color.WHITE)
                    foundBtn.textSize = 16f
                    val foundParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    foundBtn.layoutParams = foundParams
                    foundBtn.setOnClickListener { 
                        // Once points are reloaded, the page draws a point with status bestaetigt
                        // as a blinking red marker.
                        markPointAsCompleted(assignmentId, "bestaetigt")
                        dialog.dismiss() 
                    }
                    layout.addView(foundBtn)
                    
                    // Dialog anzeigen
                    dialog.setContentView(layout)
                    dialog.show()
                } catch (e: Exception) {
                    Log.e("MapFragment", "Error showing detail: ${e.message}", e)
                }
            }
        }
    }
}
