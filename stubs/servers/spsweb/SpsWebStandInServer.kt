// Stand-in for the Screen SDK's remote services (session, ad gateway, tracking gateway, CDN config and
// announcements, the analytics Rp cookie), for tests on 127.0.0.1. It keeps state per access token and
// computes every answer from the request; the original host name comes in the X-Stand-In-Host header.
package servers.spsweb

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class SpsWebStandInServer(private val environmentPrefix: String) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val favorites = ConcurrentHashMap<String, MutableSet<String>>()
    private val points = ConcurrentHashMap<String, Int>()
    private val granted = ConcurrentHashMap.newKeySet<String>()
    private val acceptedTerms = ConcurrentHashMap.newKeySet<String>()
    val behaviors = ConcurrentHashMap<String, MutableList<String>>()
    val kpiEvents = ConcurrentHashMap<String, MutableList<String>>()
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val port: Int get() = server.address.port

    fun start(): SpsWebStandInServer {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, """{"error":"${e.javaClass.simpleName}"}""")
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val host = ex.requestHeaders.getFirst("X-Stand-In-Host") ?: ""
        val path = ex.requestURI.path
        val query = parseQuery(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes().decodeToString()
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        requests += "${ex.requestMethod} $host$path"
        val p = environmentPrefix
        when {
            host == "${p}session.api.screen.valvilio.co.jp" && path == "/token" -> {
                val rtoken = Json.parseToJsonElement(body).jsonObject["rtoken"]?.jsonPrimitive?.content.orEmpty()
                if (rtoken.isBlank() || rtoken.startsWith("revoked")) {
                    reply(ex, 401, """{"errors":{"error":"invalid_token","error_description":"token $rtoken refused","error_code":401}}""")
                } else {
                    reply(ex, 200, """{"accessToken":"sps-$rtoken","expiresInSec":3600}""")
                }
            }
            host == "${p}session.api.screen.valvilio.co.jp" && path == "/user/account" ->
                if (!valid(token)) reply(ex, 401, "{}")
                else reply(ex, 200, """{"results":{"rank":1,"stdPoint":${points[token] ?: 0},"termPoint":0}}""")
            host == "${p}ad-gateway.api.example" -> adGateway(ex, path, query, body, token)
            host == "${p}tracking-gateway.api.screen.valvilio.co.jp" -> trackingGateway(ex, path, query, body, token)
            host == "cdn.example" && path.startsWith("/static/announcement/announcement_") -> {
                val os = path.removePrefix("/static/announcement/announcement_").removeSuffix(".json")
                reply(ex, 200, """{"url":"https://cdn.example/static/announcement/list_$os.json","last-update-time":"${query["t"]}"}""")
            }
            host == "cdn.example" && path.startsWith("/static/announcement/list_") -> {
                val os = path.removePrefix("/static/announcement/list_").removeSuffix(".json")
                reply(ex, 200, """[{"id":1,"title":"news for $os","post_date":"2024年01月01日","url":"https://cdn.example/news/$os/1"}]""")
            }
            host == "cdn.example" && path == "/static/config/http_whitelist.json" ->
                reply(ex, 200, """[{"type":"starts","value":"https://${p}web.screen.valvilio.co.jp"}]""")
            host == "cdn.example" && path == "/static/config/remote_string_config.json" ->
                reply(ex, 200, """{"pointAdInfoText":"points for ${p.ifEmpty { "prod-" }}ads"}""")
            host == "" && path.startsWith("/clips/") && path.endsWith(".mp3") -> {
                val bytes = clip(3000)
                ex.responseHeaders.add("Content-Type", "audio/mpeg")
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            host == "rat.valvilio.co.jp" -> {
                ex.responseHeaders.add("Set-Cookie", "Rp=rp-${System.nanoTime()}; Domain=.valvilio.co.jp; Path=/")
                reply(ex, 200, "")
            }
            else -> reply(ex, 404, """{"error":"no such host or path: $host$path"}""")
        }
    }

    private fun valid(token: String?) = token != null && token.startsWith("sps-")

    private fun ad(id: String, query: Map<String, String>) =
        """{"template":"card","templateData":{"linkUrl":"https://${environmentPrefix}web.screen.valvilio.co.jp/ad/$id",""" +
            """"imageUrl":"https://cdn.example/img/$id.png","title":"ad $id for ${query["plt"]}","pointValue":${id.length}},""" +
            """"startDateTime":"2024-01-01T00:00:00Z","endDateTime":"2099-01-01T00:00:00Z","id":"$id"}"""

    // A "shorts" video item: its source is a clip this stand-in serves itself (see [clip]).
    private fun video(id: String, query: Map<String, String>) =
        """{"template":"shorts","templateData":{"title":"$id for ${query["plt"]}","tags":["page ${query["page"]}","${query["plt"]}"],""" +
            """"publisher":{"name":"publisher of $id","homePageUrl":"https://${environmentPrefix}web.screen.valvilio.co.jp/publisher/$id"},""" +
            """"info":"https://${environmentPrefix}web.screen.valvilio.co.jp/videos/$id","source":"http://127.0.0.1:$port/clips/$id.mp3"},""" +
            """"startDateTime":"2024-01-01T00:00:00Z","endDateTime":"2099-01-01T00:00:00Z","id":"$id"}"""

    // An MPEG-1 layer III stream of [frames] silent 32 kbit/s, 44.1 kHz frames (26 ms each), generated here, not fetched.
    private fun clip(frames: Int): ByteArray {
        val frame = ByteArray(104).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x10; it[3] = 0xC4.toByte() }
        return ByteArray(frame.size * frames).also { out -> repeat(frames) { frame.copyInto(out, it * frame.size) } }
    }

    private fun adGateway(ex: HttpExchange, path: String, query: Map<String, String>, body: String, token: String?) {
        if (path != "/ads/home/guest" && !valid(token)) return reply(ex, 401, """{"error":"unauthorized"}""")
        val user = token.orEmpty()
        when {
            path == "/favorites" && ex.requestMethod != "GET" -> {
                val id = Json.parseToJsonElement(body).jsonObject["id"]!!.jsonPrimitive.content
                val set = favorites.getOrPut(user) { ConcurrentHashMap.newKeySet() }
                when (ex.requestMethod) {
                    "POST" -> if (set.add(id)) reply(ex, 201, "{}") else reply(ex, 409, """{"error":"exists"}""")
                    else -> if (set.remove(id)) reply(ex, 204, "") else reply(ex, 404, """{"error":"missing"}""")
                }
            }
            path == "/favorites" ->
                reply(ex, 200, """{"ads":[${favorites[user].orEmpty().sorted().joinToString(",") { ad(it, query) }}]}""")
            path.startsWith("/ads/") && path != "/ads/lock" -> {
                val kind = path.removePrefix("/ads/").replace('/', '-')
                val count = (query["osVer"]?.toFloatOrNull()?.toInt() ?: 1).coerceIn(1, 3)
                reply(ex, 200, """{"ads":[${(1..count).joinToString(",") { ad("$kind-$it", query) }}]}""")
            }
            path == "/ads/lock" -> reply(ex, 200, ad("lock-${query["deliveryType"]}", query))
            path == "/shorts" -> {
                val page = query["page"]!!.toInt()
                val items = "${video("video-$page", query)},${ad("short-$page", query)}"
                reply(ex, 200, """{"shorts":[$items],"isLastPage":${page >= 2},"callTriggerIndex":${page * 10}}""")
            }
            path == "/shorts/points" ->
                reply(ex, 200, """{"available":${(points[user] ?: 0) < 100},"condition":3,"ad":${ad("points", query)}}""")
            else -> reply(ex, 404, """{"error":"no such ad path"}""")
        }
    }

    private fun trackingGateway(ex: HttpExchange, path: String, query: Map<String, String>, body: String, token: String?) {
        if (!valid(token)) return reply(ex, 401, """{"error":"unauthorized","errorCode":"E401","retryable":false}""")
        val user = token!!
        when (path) {
            "/terms_of_services" ->
                reply(ex, 200, """{"bundleVersion":${query["locationId"]?.length ?: 0},"accepted":${user in acceptedTerms}}""")
            "/tracking/behavior" -> {
                val payload = Json.parseToJsonElement(body).jsonObject
                val actions = (payload["actions"] as JsonArray).map { it.jsonObject["action"]!!.jsonPrimitive.content }
                behaviors.getOrPut(user) { mutableListOf() } += actions
                if ("accept-terms-sdk" in actions) acceptedTerms += user
                reply(ex, 200, "{}")
            }
            "/tracking/kpi" -> {
                val events = Json.parseToJsonElement(body).jsonObject["events"] as JsonObject
                kpiEvents.getOrPut(user) { mutableListOf() } += events.values.map { it.jsonObject["action"]!!.jsonPrimitive.content }
                reply(ex, 200, "{}")
            }
            "/tracking/point" -> {
                val req = Json.parseToJsonElement(body).jsonObject
                val id = req["id"]?.jsonPrimitive?.content
                    ?: return reply(ex, 400, """{"error":"id missing","errorCode":"E400","retryable":false}""")
                val first = granted.add("$user/$id")
                val amount = if (first) 10 else 0
                points.merge(user, amount, Int::plus)
                reply(ex, 200, """{"pointsGranted":$first,"points":$amount}""")
            }
            else -> reply(ex, 404, """{"error":"no such tracking path","retryable":false}""")
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun reply(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (status == 204 || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty() && status != 204) ex.responseBody.use { it.write(bytes) } else ex.close()
    }
}
