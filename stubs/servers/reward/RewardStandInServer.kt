// Stand-in for the reward (mission) SDK's server, for tests and local runs: listens on 127.0.0.1 and
// keeps, per user (the Authorization token), the consent, the mission progress, the unclaimed
// achievements and the points, all computed from the requests. The SDK reaches it through
// RakutenRewardConfig.customDomain = server.baseUrl.
package standin.reward

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class RewardStandInServer(
    /** The app key the server knows; any other one is refused (400). */
    private val appCode: String,
    /** The missions: action code to mission. */
    private val missions: Map<String, Mission> = mapOf(
        "search" to Mission("Search", 10, 1, "MODAL"),
        "read" to Mission("Read a flyer", 5, 3, "BANNER"),
    ),
) : AutoCloseable {

    /** A mission: achieved after [times] actions, worth [points], shown as [notificationType]. */
    data class Mission(val name: String, val points: Int, val times: Int, val notificationType: String)

    class User(var consented: Boolean) {
        var points = 0
        val progress = HashMap<String, Int>()
        /** Unclaimed achievements: action code and achieved date (yyyyMMdd). */
        val unclaimed = ArrayList<Pair<String, String>>()
        val log = ArrayList<String>()
        /** Claimed points per month (yyyy-MM). */
        val history = LinkedHashMap<String, Int>()
    }

    private val users = HashMap<String, User>()

    /** Remote resources (the SDK's string tables, openurl.json ...): file name to JSON text, served under /res/. */
    val resources = HashMap<String, String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base = "/RWDSDK/rpg-api"

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /** The user of [token]; a token starting with "nc-" has not consented yet. */
    @Synchronized
    fun user(token: String): User = users.getOrPut(token) { User(consented = !token.startsWith("nc-")) }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(base).split("/").filter { it.isNotEmpty() }
            .map { URLDecoder.decode(it, "UTF-8") }
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val (code, body) = synchronized(this) {
            when {
                path.size == 2 && path[0] == "res" -> resource(exchange, path[1])
                token.isEmpty() -> 401 to "{}"
                else -> route(exchange, path, user(token))
            }
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange, p: List<String>, user: User): Pair<Int, String> {
        user.log.add(exchange.requestMethod + " " + p.joinToString("/"))
        return when {
            // member info: auth/v3/init-info/{appCode}
            p.size == 4 && p[0] == "auth" && p[2] == "init-info" -> when {
                p[3] != appCode -> 400 to "{}"
                !user.consented -> 451 to "{\"tcText\":\"<html><body><a href='https://screen.terms.example/terms'>Terms of the reward program</a></body></html>\"}"
                else -> 200 to "{\"currentPoints\":${user.points},\"unclaimedPoints\":${user.unclaimed.size}}"
            }
            // consent: consent/api/v3/upsert
            p == listOf("consent", "api", "v3", "upsert") -> {
                user.consented = true
                200 to "{\"consent\":true}"
            }
            // !consented users get nothing else
            !user.consented -> 451 to "{}"
            // log action: actions/v3/{appCode}/{actionCode}
            p.size == 4 && p[0] == "actions" -> logAction(exchange, p[2], p[3], user)
            // unclaimed list: claims/v3/{appCode}/unclaimed
            p.size == 4 && p[0] == "claims" && p[3] == "unclaimed" ->
                200 to "{\"content\":[" + user.unclaimed.joinToString(",") { unclaimedJson(it.first, it.second) } + "]}"
            // claim: claims/v3/{appCode}/{actionCode}/{achievedDate}
            p.size == 5 && p[0] == "claims" -> {
                val item = user.unclaimed.firstOrNull { it.first == p[3] && it.second == p[4] }
                if (p[2] != appCode || item == null || !payloadValid(exchange, p[3])) {
                    400 to "{}"
                } else {
                    user.unclaimed.remove(item)
                    val points = missions.getValue(item.first).points
                    user.points += points
                    val month = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
                    user.history[month] = (user.history[month] ?: 0) + points
                    200 to "{\"actionCode\":\"${item.first}\",\"pointClaimed\":$points,\"enableMissionAd\":false}"
                }
            }
            // mission list with the user's progress: mission/api/v2/sdkmission/mission/{appCode}
            p.size == 6 && p[0] == "mission" && p[4] == "mission" -> if (p[5] != appCode) 400 to "{}" else
                200 to "{\"content\":[" + missions.entries.joinToString(",") { (action, m) ->
                    "{\"name\":\"${m.name}\",\"actionCode\":\"$action\",\"iconurl\":null,\"instruction\":\"${m.name} ${m.times}x\"," +
                        "\"condition\":null,\"notificationtype\":\"${m.notificationType}\",\"point\":${m.points},\"enddatestr\":null," +
                        "\"till\":null,\"additional\":null,\"reachedCap\":false,\"times\":${m.times},\"progress\":${(user.progress[action] ?: 0) % m.times}}"
                } + "]}"
            // point history: points/v3/history/all
            p == listOf("points", "v3", "history", "all") ->
                200 to "{\"content\":[" + user.history.entries.joinToString(",") { "{\"month\":\"${it.key}\",\"points\":${it.value}}" } + "]}"
            // achievement UI report
            p == listOf("events", "sdk", "v3", "present-ui") -> 200 to "{}"
            else -> 404 to "{}"
        }
    }

    /** A remote resource, with its ETag; 304 when the client already holds this version. */
    private fun resource(exchange: HttpExchange, file: String): Pair<Int, String> {
        val text = resources[file] ?: return 404 to ""
        val etag = "\"" + Integer.toHexString(text.hashCode()) + "\""
        exchange.responseHeaders.add("ETag", etag)
        return if (exchange.requestHeaders.getFirst("If-None-Match") == etag) 304 to "" else 200 to text
    }

    private fun logAction(exchange: HttpExchange, app: String, action: String, user: User): Pair<Int, String> {
        val mission = missions[action]
        if (app != appCode || mission == null || !payloadValid(exchange, action)) return 400 to "{}"
        val done = (user.progress[action] ?: 0) + 1
        user.progress[action] = done
        val achieved = done % mission.times == 0
        val date = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        if (achieved) user.unclaimed.add(action to date)
        val missionJson = if (achieved) {
            ",\"mission\":{\"name\":\"${mission.name}\",\"iconurl\":null,\"instruction\":\"${mission.name} ${mission.times}x\"," +
                "\"actionCode\":\"$action\",\"point\":${mission.points},\"unclaimed\":1," +
                "\"notificationtype\":\"${mission.notificationType}\",\"achieveddatestr\":\"$date\"}"
        } else ""
        return 200 to "{\"success\":true,\"achieved\":$achieved$missionJson,\"member\":{\"unclaimed\":${user.unclaimed.size}}}"
    }

    private fun unclaimedJson(action: String, date: String): String {
        val m = missions.getValue(action)
        return "{\"actionPointName\":\"${m.name}\",\"iconHref\":null,\"actionCode\":\"$action\",\"pointsPerClaim\":${m.points}," +
            "\"unclaimedTimes\":1,\"notificationType\":\"${m.notificationType}\",\"achievedDate\":\"${date.substring(0, 4)}-${date.substring(4, 6)}-${date.substring(6)}\"," +
            "\"actionPointInstruction\":null}"
    }

    /**
     * The X-RakutenRewardPayload header: "appname,timestamp" in AES/CFB with the key and IV made
     * from "actionCode/appCode" and the action code; valid when it decrypts to two parts whose
     * timestamp is within two hours of now.
     */
    private fun payloadValid(exchange: HttpExchange, action: String): Boolean {
        val payload = exchange.requestHeaders.getFirst("X-RakutenRewardPayload") ?: return false
        return try {
            val cipher = Cipher.getInstance("AES/CFB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(pad16("$action/$appCode"), "AES"), IvParameterSpec(pad16(action)))
            val parts = String(cipher.doFinal(Base64.getDecoder().decode(payload))).split(",")
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            val sent = format.parse(parts[1])!!.time
            parts.size == 2 && parts[0].isNotEmpty() && Math.abs(System.currentTimeMillis() - sent) < 2 * 3600_000L
        } catch (e: Exception) {
            false
        }
    }

    private fun pad16(text: String): ByteArray = ByteArray(16).also {
        val bytes = text.toByteArray(Charsets.UTF_8)
        bytes.copyInto(it, 0, 0, minOf(16, bytes.size))
    }
}
