/*
 * Builds and posts a new flight-log entry. The user id and the mission, drone and module choices
 * sit at the top level, flight time and crew go into a nested flugzeit object, and position and
 * weather go into lageaenderung. Optional values are left out when null or empty, and the parsed
 * reply is returned.
 */
package de.elmevia.app

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * POST an den Mobile-Endpoint /api/mobile/flugbuch/erstellen/
 * Sendet Flugbucheintrag-Daten zusammen mit der user_id an die mobile API.
 */
suspend fun FlugbuchFragment.postFlugbuchEntry(
	einsatzrahmen: String,
	missionId: Int?,
	droneId: Int?,
	moduleIds: List<Int>,
	startTime: String,
	endTime: String,
	flugmodus: String,
	pilotId: Int?,
	observerId: Int?,
	unterschriftPilot: String?,
	unterschriftBeobachter: String?,
	flugfreigabe: String,
	koordinaten: String,
	flughoehe: Int?,
	flugradius: Int?,
	temperatur: Double?,
	wind: Int?,
	windrichtung: String,
	wetter: String
): JSONObject {

	val sp = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
	val userId = sp.getInt("user_id", 0)

	val body = JSONObject()
	body.put("user_id", userId)

	// Flugbuch-Kerndaten
	body.put("einsatzrahmen", einsatzrahmen)

	if (missionId != null) {
		body.put("mission_id", missionId)
	}

	if (droneId != null) {
		body.put("drohne_id", droneId)
	}
	// An empty list omits module_ids, while [3, 7] becomes "module_ids":[3,7].
	if (moduleIds.isNotEmpty()) {
		val moduleArray = org.json.JSONArray()
		moduleIds.forEach { moduleId -> moduleArray.put(moduleId) }
		body.put("module_ids", moduleArray)
	}

	val flugzeitParams = JSONObject()

	// Empty time strings are dropped rather than sent as "".
	if (startTime.isNotEmpty()) {
		flugzeitParams.put("zeit_start", startTime)
	}

	if (endTime.isNotEmpty()) {
		flugzeitParams.put("zeit_landung", endTime)
	}

	// flugmodus is always sent, even when empty.
	flugzeitParams.put("flugmodus", flugmodus)

	if (pilotId != null) {
		flugzeitParams.put("drohnensteuerer_id", pilotId)
	}
	if (observerId != null) {
		flugzeitParams.put("beobachter_id", observerId)
	}

	// Signatures are sent as given: null omits the key, but an empty string is still sent.
	if (unterschriftPilot != null) {
		flugzeitParams.put("unterschrift_steuerer", unterschriftPilot)
	}
	if (unterschriftBeobachter != null) {
		flugzeitParams.put("unterschrift_beobachter", unterschriftBeobachter)
	}

	// In flugzeit JSONObject integrieren
	body.put("flugzeit", flugzeitParams)

	// LageAenderung
	val lageParams = JSONObject()
	// flugfreigabe and windrichtung are always sent, and koordinaten is omitted only when empty.
	lageParams.put("flugfreigabe", flugfreigabe)

	if (koordinaten.isNotEmpty()) lageParams.put("koordinaten", koordinaten)
	if (flughoehe != null) lageParams.put("flughoehe", flughoehe)
	if (flugradius != null) lageParams.put("flugradius", flugradius)

	// temperatur nur senden falls vorhanden
	if (temperatur != null) lageParams.put("temperatur", temperatur)

	// wind_kmh ist das Server-Feld, Kotlin-Param bleibt wind
	if (wind != null) lageParams.put("wind_kmh", wind)

	lageParams.put("windrichtung", windrichtung)

	// Wetter als Array
	val wetterArray = org.json.JSONArray()
	// wetter is always a one-element array, so "sonnig" becomes ["sonnig"] and an empty string
	// becomes [""].
	wetterArray.put(wetter)
	lageParams.put("wetter", wetterArray)

	// In lageaenderung JSONObject integrieren
	body.put("lageaenderung", lageParams)

	val requestBody = body.toString().toRequestBody("application/json".toMediaType())
	val request = Request.Builder()
		.url("https://app.flightops.example/api/mobile/flugbuch/erstellen/")
		.post(requestBody)
		.build()

	// The reply is parsed whatever its status, and a null body yields an empty object.
	client.newCall(request).execute().use { resp ->
		val respStr = resp.body?.string() ?: "{}"  // Non-null fallback
		return JSONObject(respStr)
	}
}
