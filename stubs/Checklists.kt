// Part of the stand-in for the app's backend (see Backend.kt), used by the tests and the README's
// start, not the real server: drone/IT ("drone_it") and vehicle ("vehicle") checklists, stored,
// listed per type and shown in detail.
package stubs

import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

class Checklist(
    val id: Int, val type: String, val userId: Int, val durchfuehrender: String, val datum: String,
    val checkTyp: String, val maengelmeldung: Boolean,
    /** Every other field as the form sent it (check boxes, counts, notes), in the order sent. */
    val fields: JSONObject,
)

private val metaKeys = setOf("type", "datum", "durchfuehrender", "check_typ", "user_id")

/** Stores one checklist from a body shaped as the forms' /api/checklists/create/ request. */
internal fun Backend.createChecklist(body: JSONObject): Checklist {
    val user = user(body.optInt("user_id")) ?: refuse(404, "Unbekannter Benutzer")
    if (user.isTemporary || !user.canManageChecklists) refuse(403, "Keine Berechtigung für Checklisten")
    val type = body.optString("type")
    if (type !in listOf("drone_it", "vehicle")) refuse(400, "Unbekannter Checklistentyp: $type")
    val checkTyp = body.optString("check_typ")
    if (checkTyp !in listOf("routine", "anlassbezogen")) refuse(400, "Unbekannter Check-Typ: $checkTyp")
    val datum = runCatching { LocalDate.parse(body.optString("datum")) }.getOrNull() ?: refuse(400, "Datum als JJJJ-MM-TT angeben")
    val fields = JSONObject()
    body.keys().forEach { if (it !in metaKeys) fields.put(it, body.get(it)) }
    val checklist = Checklist(
        id = (checklists.filter { it.type == type }.maxOfOrNull { it.id } ?: 0) + 1,
        type = type, userId = user.id,
        durchfuehrender = body.optString("durchfuehrender").ifBlank { user.username },
        datum = "${datum}T${now("HH:mm:ss")}", checkTyp = checkTyp,
        maengelmeldung = fields.optBoolean("maengelmeldung_erstellt"), fields = fields,
    )
    checklists.add(checklist)
    return checklist
}

/** The caller by token, or by user_id without one; only users with the checklist right. */
private fun Backend.checklistUser(call: Call): User {
    val user = userFor(call) ?: refuse(401, "Nicht angemeldet")
    if (user.isTemporary || !user.canManageChecklists) refuse(403, "Keine Berechtigung für Checklisten")
    return user
}

private fun Backend.visibleTo(user: User) =
    checklists.filter { user(it.userId)?.organization == user.organization }.sortedByDescending { it.datum }

private fun Checklist.summary(): JSONObject {
    val json = JSONObject().put("id", id).put("type", type).put("durchfuehrender", durchfuehrender).put("datum", datum)
        .put("check_typ", checkTyp).put("maengelmeldung", maengelmeldung)
    if (type == "vehicle") json.put("kilometerstand", fields.optInt("kilometerstand")).put("kraftstofftank", fields.optInt("kraftstofftank"))
    return json
}

internal fun Backend.checklistList(call: Call): Reply {
    val all = visibleTo(checklistUser(call))
    return success(
        "drone_checklists" to JSONArray(all.filter { it.type == "drone_it" }.map { it.summary() }),
        "vehicle_checklists" to JSONArray(all.filter { it.type == "vehicle" }.map { it.summary() }),
    )
}

internal fun Backend.checklistCreate(call: Call): Reply {
    val checklist = createChecklist(call.json())
    return Reply(201, JSONObject().put("success", true).put("id", checklist.id).put("type", checklist.type).toString().toByteArray())
}

/** GET /api/checklists/<type>/<id>/: the checklist as one flat object, its summary then every field in the order sent. */
internal fun Backend.checklistDetail(call: Call, type: String, id: Int): Reply {
    val checklist = visibleTo(checklistUser(call)).firstOrNull { it.type == type && it.id == id } ?: refuse(404, "Checkliste nicht gefunden")
    val json = checklist.summary()
    checklist.fields.keys().forEach { json.put(it, checklist.fields.get(it)) }
    return ok(json)
}
