// Stand-in for the app's backend, used by the tests and the README's start, not the real server.
// A small HTTP server (JDK com.sun.net.httpserver, org.json) that answers the paths the app calls,
// with its state in memory, seeded from stubs/seed.json. Routes go by method and path only: every
// host name in the app's code means this one backend. FlightLog.kt and Checklists.kt hold the
// handlers of those two areas.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class User(
    val id: Int, val organization: String, val username: String, val password: String,
    val name: String, var teamId: Int, val isTemporary: Boolean,
    val canManageChecklists: Boolean, val memberId: Int,
)

class Team(val id: Int, val name: String)

class Point(
    val id: Int, val assignmentId: Int, val teamId: Int, val name: String,
    val latitude: Double, val longitude: Double, var status: String, var notes: String,
    var completedBy: Int = 0,
)

class ChatMessage(
    val id: Int, val teamId: Int, val userId: Int, val user: String, val message: String,
    val timestamp: String, val imageUrl: String?,
)

class MarkRead(val userId: Int, val teamId: Int, val lastMessageId: Int, val time: String)

class Location(val latitude: Double, val longitude: Double, val accuracy: Double, val time: String)

class AppVersion(var versionCode: Int, var minVersionCode: Int, var versionName: String, var changelog: String)

/** One request: its method, path, query, body and token ("Authorization: Token <value>"). */
class Call(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split("&")
        .filter { it.isNotEmpty() }
        .associate { it.substringBefore("=").decoded() to it.substringAfter("=", "").decoded() }
    val body: ByteArray = exchange.requestBody.readBytes()
    val token: String? = exchange.requestHeaders.getFirst("Authorization")
        ?.takeIf { it.startsWith("Token ") }?.removePrefix("Token ")?.trim()

    fun json(): JSONObject = JSONObject(String(body, Charsets.UTF_8).ifBlank { "{}" })

    /** The parts of a multipart/form-data body by name. */
    fun parts(): Map<String, ByteArray> {
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = "--" + type.substringAfter("boundary=", "").trim('"')
        if (boundary == "--") return emptyMap()
        return String(body, Charsets.ISO_8859_1).split(boundary).drop(1)
            .filter { it.startsWith("\r\n") }
            .mapNotNull { part ->
                val head = part.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }.toMap()
    }

    private fun String.decoded() = URLDecoder.decode(this, "UTF-8")
}

/** Thrown by a handler to answer with an error status and message. */
class Refusal(val status: Int, message: String) : Exception(message)

fun refuse(status: Int, message: String): Nothing = throw Refusal(status, message)

class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

fun ok(json: Any): Reply = Reply(200, json.toString().toByteArray())
fun fail(status: Int, error: String): Reply =
    Reply(status, JSONObject().put("success", false).put("error", error).toString().toByteArray())
fun success(vararg pairs: Pair<String, Any?>): Reply {
    val json = JSONObject().put("success", true)
    pairs.forEach { (k, v) -> json.put(k, v ?: JSONObject.NULL) }
    return ok(json)
}

fun now(pattern: String): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern))

fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

class Backend(private val seedFile: File = File(System.getProperty("stub.seed", "stubs/seed.json"))) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    var port = 0
        private set
    val baseUrl: String get() = "http://127.0.0.1:$port"

    internal val seed = JSONObject(seedFile.readText())

    // Accounts and teams
    val users: List<User> = seed.getJSONArray("users").objects().map {
        User(it.getInt("id"), it.getString("organization"), it.getString("username"), it.getString("password"),
            it.getString("name"), it.optInt("team_id"), it.optBoolean("is_temporary"),
            it.optBoolean("can_manage_checklists"), it.optInt("member_id"))
    }
    val teams: MutableList<Team> = CopyOnWriteArrayList(seed.getJSONArray("teams").objects().map { Team(it.getInt("id"), it.getString("name")) })
    /** Issued login tokens and the user each one belongs to. */
    val tokens: MutableMap<String, Int> = ConcurrentHashMap()
    val loggedOutTokens: MutableList<String> = CopyOnWriteArrayList()
    val loggedOutUsers: MutableList<Int> = CopyOnWriteArrayList()

    // Map
    val points: MutableList<Point> = CopyOnWriteArrayList(seed.getJSONArray("points").objects().map {
        Point(it.getInt("id"), it.getInt("assignment_id"), it.getInt("team_id"), it.getString("name"),
            it.getDouble("latitude"), it.getDouble("longitude"), it.getString("status"), it.optString("notes"))
    })
    /** Last location sent per user id. */
    val lastLocations: MutableMap<Int, Location> = ConcurrentHashMap()

    // Chat
    val chatMessages: MutableList<ChatMessage> = CopyOnWriteArrayList()
    /** Uploaded chat images by message id. */
    val chatImages: MutableMap<Int, ByteArray> = ConcurrentHashMap()
    val markReads: MutableList<MarkRead> = CopyOnWriteArrayList()

    // Flight log and checklists (filled from the seed through the same code as the app's calls)
    val flightLog: MutableList<FlightEntry> = CopyOnWriteArrayList()
    val checklists: MutableList<Checklist> = CopyOnWriteArrayList()

    val version: AppVersion = seed.getJSONObject("version").let {
        AppVersion(it.getInt("version_code"), it.getInt("min_version_code"), it.getString("version_name"), it.optString("changelog"))
    }

    init {
        seed.getJSONArray("chat").objects().forEach {
            addChatMessage(it.getInt("team_id"), user(it.getInt("user_id"))!!, it.getString("message"), it.getString("timestamp"), null)
        }
        seed.getJSONArray("flugbuch").objects().forEach { createFlightEntry(it, it.getString("datum")) }
        seed.getJSONArray("checklists").objects().forEach { createChecklist(it) }
    }

    fun user(id: Int): User? = users.firstOrNull { it.id == id }

    /** The user behind a live token, or else behind the "user_id" query parameter when no token is sent. */
    fun userFor(call: Call): User? =
        if (call.token != null) tokens[call.token]?.let { user(it) } else call.query["user_id"]?.toIntOrNull()?.let { user(it) }

    /** A suspect point as the dispatch would add it: next ids, status "offen". */
    fun addPoint(teamId: Int, name: String, latitude: Double, longitude: Double, notes: String = ""): Point {
        val point = Point((points.maxOfOrNull { it.id } ?: 0) + 1, (points.maxOfOrNull { it.assignmentId } ?: 100) + 1,
            teamId, name, latitude, longitude, "offen", notes)
        points.add(point)
        return point
    }

    fun addChatMessage(teamId: Int, user: User, message: String, timestamp: String, image: ByteArray?): ChatMessage {
        val id = (chatMessages.maxOfOrNull { it.id } ?: 0) + 1
        if (image != null) chatImages[id] = image
        val msg = ChatMessage(id, teamId, user.id, user.username, message, timestamp,
            if (image != null) "/media/chat/$id.jpg" else null)
        chatMessages.add(msg)
        return msg
    }

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        executor = Executors.newCachedThreadPool().also { s.executor = it }
        s.createContext("/") { exchange -> exchange.use { answer(it) } }
        s.start()
        server = s
        this.port = s.address.port
        return this.port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val call = Call(exchange)
            synchronized(this) { route(call) }
        } catch (e: Refusal) {
            fail(e.status, e.message ?: "")
        } catch (e: JSONException) {
            fail(400, "Ungültige Anfrage: ${e.message}")
        } catch (e: Exception) {
            fail(500, "Serverfehler: ${e.message}")
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.write(reply.body)
    }

    private fun route(call: Call): Reply {
        val p = call.path
        return when ("${call.method} $p") {
            "POST /api/mobile-login/" -> login(call)
            "GET /api/mobile/teams/" -> ok(JSONObject().put("teams", JSONArray(teams.map { JSONObject().put("id", it.id).put("name", it.name) })))
            "POST /api/mobile/join-team/" -> joinTeam(call)
            "POST /api/mobile/logout/" -> logout(call)
            "GET /api/mobile/points/" -> points(call)
            "GET /api/mobile/search-areas/" -> searchAreas(call)
            "POST /api/mobile/update-location/" -> updateLocation(call)
            "POST /api/mobile/complete-point/" -> completePoint(call)
            "GET /api/mobile/chat/" -> chat(call)
            "POST /api/mobile/send-chat/" -> sendChat(call)
            "POST /api/mobile/send-chat-image/" -> sendChatImage(call)
            "POST /api/mobile/chat/mark-read/" -> markRead(call)
            "POST /api/mobile/flugbuch/" -> flugbuch(call)
            "POST /api/mobile/flugbuch/erstellen/" -> flugbuchErstellen(call)
            "POST /api/mobile/drones/" -> drones(call)
            "POST /api/mobile/team-members/" -> teamMembers(call)
            "POST /api/mobile/missions/" -> missions(call)
            "POST /api/mobile/weather/" -> weather(call)
            "POST /api/mobile/personalakte/" -> personalakte(call)
            "GET /api/checklists/" -> checklistList(call)
            "POST /api/checklists/create/" -> checklistCreate(call)
            "GET /api/mobile/streams/" -> streams(call)
            "GET /api/gefahrgut/" -> gefahrgut(call)
            "GET /api/app/version/" -> appVersion()
            else -> {
                Regex("/api/checklists/(drone_it|vehicle)/(\\d+)/").matchEntire(p)?.let {
                    return checklistDetail(call, it.groupValues[1], it.groupValues[2].toInt())
                }
                Regex("/media/chat/(\\d+)\\.jpg").matchEntire(p)?.let { m ->
                    return chatImages[m.groupValues[1].toInt()]?.let { Reply(200, it, "image/jpeg") } ?: fail(404, "Bild nicht gefunden")
                }
                Regex("/hls/(.+)/index\\.m3u8").matchEntire(p)?.let { return playlist(it.groupValues[1]) }
                Regex("/hls/(.+)/seg(\\d+)\\.ts").matchEntire(p)?.let { return segment(it.groupValues[1], it.groupValues[2].toInt()) }
                Regex("/media/app/elmevia-(.+)\\.apk").matchEntire(p)?.let { return apk(it.groupValues[1]) }
                fail(404, "Nicht gefunden: ${call.method} $p")
            }
        }
    }

    // Accounts

    private fun login(call: Call): Reply {
        val body = call.json()
        val org = body.optString("organization").trim()
        val name = body.optString("username").trim()
        val password = body.optString("password")
        if (org.isEmpty() || name.isEmpty() || password.isEmpty()) return fail(400, "Organisation, Benutzername und Passwort erforderlich")
        val user = users.firstOrNull {
            it.organization.equals(org, ignoreCase = true) && it.username.equals(name, ignoreCase = true) && it.password == password
        } ?: return fail(401, "Ungültige Anmeldedaten")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return success(
            "user_id" to user.id, "username" to user.username, "team_id" to user.teamId,
            "team_name" to (teams.firstOrNull { it.id == user.teamId }?.name ?: ""), "token" to token,
            "is_temporary" to user.isTemporary, "can_manage_checklists" to user.canManageChecklists,
        )
    }

    private fun joinTeam(call: Call): Reply {
        val body = call.json()
        val user = user(body.optInt("user_id")) ?: return fail(404, "Unbekannter Benutzer")
        val team = teams.firstOrNull { it.id == body.optInt("team_id") } ?: return fail(404, "Unbekannter Trupp")
        user.teamId = team.id
        return success("team_id" to team.id, "team_name" to team.name)
    }

    private fun logout(call: Call): Reply {
        val user = user(call.json().optInt("user_id")) ?: return fail(404, "Unbekannter Benutzer")
        val own = tokens.filterValues { it == user.id }.keys
        own.forEach { tokens.remove(it) }
        loggedOutTokens.addAll(own)
        loggedOutUsers.add(user.id)
        return success()
    }

    // Map

    private fun points(call: Call): Reply {
        val teamId = call.query["team_id"]?.toIntOrNull()
        if (teams.none { it.id == teamId }) return fail(404, "Unbekannter Trupp")
        return success("points" to JSONArray(points.filter { it.teamId == teamId }.map {
            JSONObject().put("id", it.id).put("assignment_id", it.assignmentId).put("name", it.name)
                .put("latitude", it.latitude).put("longitude", it.longitude).put("status", it.status).put("notes", it.notes)
        }))
    }

    private fun searchAreas(call: Call): Reply {
        val teamId = call.query["team_id"]?.toIntOrNull()
        return success("search_areas" to JSONArray(seed.getJSONArray("search_areas").objects().filter { it.getInt("team_id") == teamId }))
    }

    private fun updateLocation(call: Call): Reply {
        val body = call.json()
        val user = user(body.optInt("user_id")) ?: return fail(404, "Unbekannter Benutzer")
        lastLocations[user.id] = Location(body.getDouble("latitude"), body.getDouble("longitude"),
            body.optDouble("accuracy", 0.0), now("yyyy-MM-dd'T'HH:mm:ss"))
        return success()
    }

    private fun completePoint(call: Call): Reply {
        val body = call.json()
        val point = points.firstOrNull { it.assignmentId == body.optInt("assignment_id") } ?: return fail(404, "Auftrag nicht gefunden")
        val status = body.optString("status")
        if (status !in listOf("abgesucht", "bestaetigt")) return fail(400, "Unbekannter Status: $status")
        point.status = status
        point.notes = body.optString("notes", point.notes)
        point.completedBy = body.optInt("user_id")
        return success("point_id" to point.id, "status" to point.status)
    }

    // Chat

    private fun chatJson(m: ChatMessage) = JSONObject().put("id", m.id).put("user", m.user).put("message", m.message)
        .put("timestamp", m.timestamp).put("image_url", m.imageUrl ?: JSONObject.NULL)

    private fun chat(call: Call): Reply {
        val teamId = call.query["team_id"]?.toIntOrNull()
        val since = call.query["since_id"]?.toIntOrNull() ?: 0
        return success("messages" to JSONArray(chatMessages.filter { it.teamId == teamId && it.id > since }.map { chatJson(it) }))
    }

    private fun chatTarget(userId: Int?, teamId: Int?): Pair<User, Team>? {
        val user = userId?.let { user(it) } ?: return null
        val team = teams.firstOrNull { it.id == teamId } ?: return null
        return user to team
    }

    private fun sendChat(call: Call): Reply {
        val body = call.json()
        val (user, team) = chatTarget(body.optInt("user_id"), body.optInt("team_id")) ?: return fail(404, "Unbekannter Benutzer oder Trupp")
        val text = body.optString("message").trim()
        if (text.isEmpty()) return fail(400, "Nachricht ist leer")
        return success("message" to chatJson(addChatMessage(team.id, user, text, now("yyyy-MM-dd'T'HH:mm:ss"), null)))
    }

    private fun sendChatImage(call: Call): Reply {
        val parts = call.parts()
        fun text(name: String) = parts[name]?.let { String(it, Charsets.UTF_8) }
        val (user, team) = chatTarget(text("user_id")?.toIntOrNull(), text("team_id")?.toIntOrNull())
            ?: return fail(404, "Unbekannter Benutzer oder Trupp")
        val image = parts["bild"]?.takeIf { it.isNotEmpty() } ?: return fail(400, "Kein Bild")
        val msg = addChatMessage(team.id, user, text("message")?.trim() ?: "", now("yyyy-MM-dd'T'HH:mm:ss"), image)
        return success("message" to chatJson(msg), "image_url" to msg.imageUrl)
    }

    private fun markRead(call: Call): Reply {
        val body = call.json()
        val (user, team) = chatTarget(body.optInt("user_id"), body.optInt("team_id")) ?: return fail(404, "Unbekannter Benutzer oder Trupp")
        val last = chatMessages.filter { it.teamId == team.id }.maxOfOrNull { it.id } ?: 0
        markReads.add(MarkRead(user.id, team.id, last, now("yyyy-MM-dd'T'HH:mm:ss")))
        return success("last_read_id" to last)
    }

    // Streams, dangerous goods, app version

    private fun streams(call: Call): Reply {
        if (call.token == null || call.token !in tokens) {
            return Reply(401, JSONObject().put("detail", "Ungültiger oder fehlender Token").toString().toByteArray())
        }
        return ok(JSONArray(seed.getJSONArray("streams").objects().map {
            JSONObject().put("name", it.getString("name")).put("pilot", it.getString("pilot")).put("status", it.getString("status"))
                .put("hls_url", if (it.optBoolean("hls")) "$baseUrl/hls/${it.getString("name")}/index.m3u8" else "")
        }))
    }

    private fun hlsStream(name: String) = seed.getJSONArray("streams").objects().firstOrNull { it.getString("name") == name && it.optBoolean("hls") }

    private fun playlist(name: String): Reply {
        val stream = hlsStream(name) ?: return fail(404, "Stream nicht gefunden")
        val text = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
            repeat(stream.optInt("segments", 3)) { append("#EXTINF:4.0,\nseg$it.ts\n") }
        }
        return Reply(200, text.toByteArray(), "application/vnd.apple.mpegurl")
    }

    /** A segment of MPEG-TS null packets (sync byte 0x47, PID 0x1FFF). */
    private fun segment(name: String, index: Int): Reply {
        val stream = hlsStream(name) ?: return fail(404, "Stream nicht gefunden")
        if (index >= stream.optInt("segments", 3)) return fail(404, "Segment nicht gefunden")
        val bytes = ByteArray(188 * 8) { if (it % 188 == 0) 0x47 else if (it % 188 == 1) 0x1F else if (it % 188 == 3) 0x10 else -1 }
        return Reply(200, bytes, "video/mp2t")
    }

    private fun gefahrgut(call: Call): Reply {
        val q = call.query["q"]?.trim() ?: ""
        if (q.length < 2) return fail(400, "Suchbegriff zu kurz")
        val hits = seed.getJSONArray("gefahrgut").objects().filter {
            it.getString("un_nummer").startsWith(q) || it.getString("gefahrnummer").equals(q, ignoreCase = true) ||
                it.getString("benennung").contains(q, ignoreCase = true)
        }
        return success("total" to hits.size, "results" to JSONArray(hits.take(50)))
    }

    private fun appVersion(): Reply = success(
        "version_code" to version.versionCode, "min_version_code" to version.minVersionCode,
        "version_name" to version.versionName, "changelog" to version.changelog,
        "url" to "$baseUrl/media/app/elmevia-${version.versionName}.apk",
    )

    /** The current release's package: a small zip that names its version. */
    private fun apk(name: String): Reply {
        if (name != version.versionName) return fail(404, "Version nicht gefunden")
        val out = java.io.ByteArrayOutputStream()
        // The archive holds only version.txt, with no AndroidManifest.xml and no signature, so
        // Android's package installer cannot install it, even though the route names and types it
        // as an APK.
        java.util.zip.ZipOutputStream(out).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry("version.txt"))
            zip.write("versionCode=${version.versionCode}\nversionName=${version.versionName}\n".toByteArray())
        }
        return Reply(200, out.toByteArray(), "application/vnd.android.package-archive")
    }
}

/** Starts the stand-in on args[0] or 8765 and keeps running. */
fun main(args: Array<String>) {
    val backend = Backend()
    backend.start(args.getOrNull(0)?.toInt() ?: 8765)
    println(backend.baseUrl)
    Thread.currentThread().join()
}
