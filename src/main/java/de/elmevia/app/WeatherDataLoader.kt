/*
 * Fetches weather for one coordinate from the backend and writes it into the logbook form's
 * temperature, wind and weather inputs. loadWeatherData calls fetchWeatherData, which runs the
 * blocking HTTP POST on the IO dispatcher and returns the parsed reply. Back on the caller's
 * context, the views are filled only when the reply's success flag is true. Other replies and
 * errors show a toast, while cancellation is rethrown.
 */
package de.elmevia.app

import android.content.Context
import android.util.Log
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Loads weather data for the given coordinates and populates the weather fields.
 */
suspend fun FlugbuchFragment.loadWeatherData(
    editTemperatur: EditText, editWind: EditText, windrichtungen: List<String>,
    spinnerWindrichtung: Spinner, spinnerWetter: Spinner, lat: Double, lon: Double
) {
    try {
        val result = fetchWeatherData(lat, lon)
        // A reply without success set to true takes the else branch, and so does a missing body,
        // which parses as an empty object.
        if (result.optBoolean("success", false)) {
            val temp = result.optDouble("temperatur", Double.NaN)
            if (!temp.isNaN()) {
                // toInt truncates toward zero, so 12.7 shows as 12 and -3.6 as -3.
                editTemperatur.setText(temp.toInt().toString())
            }
            val windKmh = result.optInt("wind_kmh", 0)
            editWind.setText(windKmh.toString())
            val windDir = result.optString("windrichtung", "N")
            // indexOf gives -1 for a direction that is not in the list, which leaves the spinner
            // unchanged.
            val windIndex = windrichtungen.indexOf(windDir)
            if (windIndex >= 0) {
                spinnerWindrichtung.setSelection(windIndex)
            }
            val weather = result.optString("wetter", "wolkenlos").lowercase()
            val weatherMap = mapOf(
                "wolkenlos" to 0,
                "bewoelkt" to 1,
                "regen" to 2,
                "nebel" to 3,
                "gewitter" to 4,
                "schnee" to 5
            )
            // Because of the lowercasing, "Regen" maps to 2. An unknown condition falls back to
            // position 0.
            spinnerWetter.setSelection(weatherMap[weather] ?: 0)
            Toast.makeText(requireContext(), "Wetterdaten geladen", Toast.LENGTH_SHORT).show()
        } else {
            val errorMsg = result.optString("error", "Wetterdaten konnten nicht geladen werden")
            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
        }
    } catch (e: CancellationException) {
        // Leaving the screen cancels the load; the fields are gone with it.
        throw e
    } catch (e: Exception) {
        Log.e("FlugbuchFragment", "Error loading weather: ${e.message}")
        Toast.makeText(requireContext(), "Fehler beim Laden der Wetterdaten", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Fetches weather data from the API for the given coordinates.
 */
private suspend fun FlugbuchFragment.fetchWeatherData(lat: Double, lon: Double): JSONObject =
    withContext(Dispatchers.IO) {
        val prefs = requireContext().getSharedPreferences("ElmeVia", Context.MODE_PRIVATE)
        // When no id is stored, 0 is sent.
        val userId = prefs.getInt("user_id", 0)

        val json = JSONObject().apply {
            put("user_id", userId)
            put("lat", lat)
            put("lon", lon)
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://www.flightlog.example/api/mobile/weather/")
            .post(body)
            .build()
        // execute blocks, which is why this runs on the IO dispatcher. use closes the response. A
        // body that is not JSON throws, and loadWeatherData catches it.
        client.newCall(request).execute().use { resp ->
            JSONObject(resp.body?.string() ?: "{}")
        }
    }
