// Part of the stand-in for the app's backend (see Backend.kt), used by the tests and the README's
// start, not the real server: the drone flight log with its drones, members and missions, the
// weather readings and the personal records.
package stubs

import java.time.LocalDate
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.json.JSONArray
import org.json.JSONObject

class FlightEntry(
    val id: Int, val laufendeNummer: Int, val datum: String, val einsatzrahmen: String,
    val droneId: Int, val droneName: String, val droneModel: String, val missionName: String?,
    val startzeit: String, val landezeit: String, val minutes: Int,
    val pilotId: Int?, val observerId: Int?, val pilots: List<String>,
    val userId: Int, val erstelltVon: String, val erstelltAm: String, val gesperrt: Boolean,
    /** The whole request as sent (modules, flight mode, signatures, situation). */
    val request: JSONObject,
)

private fun Backend.catalog(name: String) = seed.getJSONArray(name).objects()
private fun Backend.member(id: Int?) = catalog("members").firstOrNull { it.getInt("id") == id }

private fun Backend.knownUser(call: Call): User =
    user(call.json().optInt("user_id")) ?: refuse(404, "Unbekannter Benutzer")

private fun minuteOfDay(time: String): Int? =
    Regex("(\\d{1,2}):(\\d{2})").matchEntire(time.trim())?.destructured
        ?.let { (h, m) -> if (h.toInt() < 24 && m.toInt() < 60) h.toInt() * 60 + m.toInt() else null }

/** Stores one entry from a body shaped as the app's /flugbuch/erstellen/ request. */
internal fun Backend.createFlightEntry(body: JSONObject, datum: String): FlightEntry {
    val user = user(body.optInt("user_id")) ?: refuse(404, "Unbekannter Benutzer")
    val einsatzrahmen = body.optString("einsatzrahmen")
    if (einsatzrahmen !in listOf("uebung", "einsatz")) refuse(400, "Einsatzrahmen muss uebung oder einsatz sein")
    val drone = catalog("drones").firstOrNull { it.getInt("id") == body.optInt("drohne_id") } ?: refuse(400, "Bitte eine Drohne wählen")
    val mission = if (body.has("mission_id")) {
        catalog("missions").firstOrNull { it.getInt("id") == body.getInt("mission_id") } ?: refuse(400, "Unbekannter Einsatz")
    } else null
    val flugzeit = body.optJSONObject("flugzeit") ?: JSONObject()
    val start = flugzeit.optString("zeit_start")
    val landing = flugzeit.optString("zeit_landung")
    val startMinute = minuteOfDay(start)
    val landingMinute = minuteOfDay(landing)
    if (startMinute == null || landingMinute == null) refuse(400, "Start- und Landezeit als HH:MM angeben")
    val pilotId = if (flugzeit.has("drohnensteuerer_id")) flugzeit.getInt("drohnensteuerer_id") else null
    val observerId = if (flugzeit.has("beobachter_id")) flugzeit.getInt("beobachter_id") else null
    val entry = FlightEntry(
        id = (flightLog.maxOfOrNull { it.id } ?: 0) + 1,
        laufendeNummer = (flightLog.maxOfOrNull { it.laufendeNummer } ?: 0) + 1,
        datum = datum, einsatzrahmen = einsatzrahmen,
        droneId = drone.getInt("id"), droneName = drone.getString("name"), droneModel = drone.optString("modell"),
        missionName = mission?.getString("name"),
        startzeit = start, landezeit = landing, minutes = (landingMinute - startMinute + 1440) % 1440,
        pilotId = pilotId, observerId = observerId, pilots = listOfNotNull(member(pilotId)?.getString("name")),
        userId = user.id, erstelltVon = user.name, erstelltAm = "$datum ${now("HH:mm")}",
        gesperrt = body.optBoolean("gesperrt"), request = body,
    )
    flightLog.add(entry)
    return entry
}

internal fun Backend.flugbuch(call: Call): Reply {
    knownUser(call)
    val entries = flightLog.sortedByDescending { it.laufendeNummer }.map {
        JSONObject().put("id", it.id).put("laufende_nummer", it.laufendeNummer).put("datum", it.datum)
            .put("einsatzrahmen", it.einsatzrahmen).put("einsatzrahmen_name", if (it.einsatzrahmen == "einsatz") "Einsatz" else "Übung")
            .put("drohne_name", it.droneName).put("drohne_modell", it.droneModel)
            .put("mission_name", it.missionName ?: JSONObject.NULL).put("flugzeit_minuten", it.minutes)
            .put("startzeit", it.startzeit).put("landezeit", it.landezeit).put("piloten", JSONArray(it.pilots))
            .put("erstellt_am", it.erstelltAm).put("erstellt_von", it.erstelltVon).put("gesperrt", it.gesperrt)
    }
    val stats = JSONObject().put("total_minutes", flightLog.sumOf { it.minutes }).put("total_entries", flightLog.size)
    return success("entries" to JSONArray(entries), "stats" to stats)
}

internal fun Backend.flugbuchErstellen(call: Call): Reply {
    val entry = createFlightEntry(call.json(), now("yyyy-MM-dd"))
    return success("id" to entry.id, "laufende_nummer" to entry.laufendeNummer, "flugzeit_minuten" to entry.minutes)
}

internal fun Backend.drones(call: Call): Reply {
    knownUser(call)
    return success("drones" to JSONArray(catalog("drones")))
}

internal fun Backend.teamMembers(call: Call): Reply {
    knownUser(call)
    return success("members" to JSONArray(catalog("members")))
}

internal fun Backend.missions(call: Call): Reply {
    knownUser(call)
    return success("missions" to JSONArray(catalog("missions").filter { it.getString("status") == "aktiv" }))
}

/** The seed's reading nearest to the coordinates (great-circle distance). */
internal fun Backend.weather(call: Call): Reply {
    val body = call.json()
    val lat = Math.toRadians(body.getDouble("lat"))
    val lon = Math.toRadians(body.getDouble("lon"))
    fun distance(r: JSONObject): Double {
        val rLat = Math.toRadians(r.getDouble("lat"))
        val rLon = Math.toRadians(r.getDouble("lon"))
        return asin(sqrt(sin((rLat - lat) / 2).pow(2) + cos(lat) * cos(rLat) * sin((rLon - lon) / 2).pow(2)))
    }
    val reading = catalog("weather").minByOrNull { distance(it) } ?: refuse(404, "Keine Wetterdaten vorhanden")
    return success("ort" to reading.getString("ort"), "temperatur" to reading.getDouble("temperatur"),
        "wind_kmh" to reading.getInt("wind_kmh"), "windrichtung" to reading.getString("windrichtung"),
        "wetter" to reading.getString("wetter"))
}

/** The user's record, with the licence status from its expiry date and the flight time from the log. */
internal fun Backend.personalakte(call: Call): Reply {
    val user = knownUser(call)
    val record = catalog("personal").firstOrNull { it.getInt("user_id") == user.id } ?: refuse(404, "Keine Personalakte vorhanden")
    val personal = JSONObject(record.toString()).apply { remove("user_id") }
    personal.optJSONObject("drohne")?.let { drohne ->
        val until = drohne.optString("gueltig_bis").takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it) }
        val today = LocalDate.now()
        drohne.put("status", when {
            until == null -> "unknown"
            until.isBefore(today) -> "expired"
            until.isBefore(today.plusDays(90)) -> "expiring_soon"
            else -> "valid"
        })
    }
    val minutes = flightLog.filter { user.memberId != 0 && it.pilotId == user.memberId }.sumOf { it.minutes }
    personal.put("flugzeit", JSONObject().put("gesamt_minuten", minutes)
        .put("gesamt_stunden", minutes / 60).put("gesamt_rest_minuten", minutes % 60))
    return success("personal" to personal)
}
