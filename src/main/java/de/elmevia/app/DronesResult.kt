/*
 * Requests the drone list for the stored user by posting its id from the ElmeVia preferences as
 * JSON and parsing the reply body into a JSONObject.
 */
package de.elmevia.app

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * POST an den Mobile-Endpoint /api/mobile/drones/
 * Sendet nur die user_id im Body.
 */
suspend fun FlugbuchFragment.postDrones(): JSONObject {

	val sp = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
	// getInt falls back to 0 when no id is stored.
	val userId = sp.getInt("user_id", 0)

	// Drone-Body
	val body = JSONObject()
	body.put("user_id", userId)
	val requestBody = body.toString().toRequestBody("application/json".toMediaType())

	val request = Request.Builder()
		.url("https://app.flightops.example/api/mobile/drones/")
		.post(requestBody)
		.build()

	// use closes the response after reading. A body that is not a JSON object makes the JSONObject
	// constructor throw JSONException.
	client.newCall(request).execute().use { resp ->
		val respStr = resp.body?.string() ?: "{}"  // Non-null fallback
		return JSONObject(respStr)
	}
}
