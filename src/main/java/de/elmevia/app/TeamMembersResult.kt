/*
 * Loads the team members of the stored user. The id from the ElmeVia preferences goes out as the
 * only field of a JSON POST, and the reply is parsed into a JSONObject.
 */
package de.elmevia.app

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * POST an den Mobile-Endpoint /api/mobile/team-members/
 * Sendet nur die user_id im Body.
 */
suspend fun FlugbuchFragment.postTeamMembers(): JSONObject {

	val sp = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
	val userId = sp.getInt("user_id", 0)

	// Team-Mitglieder-Body
	val body = JSONObject()
	// With no stored id, the body is {"user_id":0}.
	body.put("user_id", userId)
	val requestBody = body.toString().toRequestBody("application/json".toMediaType())

	val request = Request.Builder()
		.url("https://app.flightops.example/api/mobile/team-members/")
		.post(requestBody)
		.build()

	// execute runs synchronously on the calling thread.
	client.newCall(request).execute().use { resp ->
		val respStr = resp.body?.string() ?: "{}"
		return JSONObject(respStr)
	}
}
