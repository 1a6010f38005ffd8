// Stand-in for the SPS tracking gateway's batch collector (POST /tracking/kpi and /tracking/behavior), for tests
// on 127.0.0.1. It parses each posted batch, keeps the accepted events per path, and answers per event: an
// event is accepted when it carries an action name, otherwise the whole batch is refused with the gateway's
// error body ({"error", "errorCode", "retryable"}). A bearer token that has expired (its name starts with
// "expired") is refused with 401; every token seen is kept in [tokens].
package servers.appcore

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections

class TrackingCollectorServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Accepted events in arrival order, as "<path> <action>". */
    val received: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val tokens: MutableList<String?> = Collections.synchronizedList(mutableListOf())
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            val path = ex.requestURI.path
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            tokens += token
            val (status, answer) = try {
                if (token != null && token.startsWith("expired")) {
                    401 to """{"error":"invalid_token","errorCode":"E401","retryable":"false"}"""
                } else answer(path, ex.requestMethod, body)
            } catch (e: Exception) {
                400 to """{"error":"bad_request","errorCode":"E400","retryable":"false"}"""
            }
            val bytes = answer.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun answer(path: String, method: String, body: String): Pair<Int, String> {
        if (method != "POST" || !(path.endsWith("/tracking/kpi") || path.endsWith("/tracking/behavior"))) {
            return 404 to """{"error":"not_found","errorCode":"E404","retryable":"false"}"""
        }
        val root = JsonParser.parseString(body).asJsonObject
        // The KPI batch is {"events": {"event1": {...}, ...}}; the behaviour batch carries its actions in a list.
        val events: List<Pair<String, JsonObject>> = when (val e = root.get("events") ?: root.get("actions") ?: root.get("behaviors")) {
            is JsonObject -> e.entrySet().map { it.key to it.value.asJsonObject }
            is JsonArray -> e.mapIndexed { i, v -> "event${i + 1}" to v.asJsonObject }
            else -> emptyList()
        }
        if (events.any { !it.second.has("action") }) {
            return 400 to """{"error":"invalid_event","errorCode":"E422","retryable":"false"}"""
        }
        events.forEach { received += "${path.substringAfterLast("/tracking/")} ${it.second.get("action").asString}" }
        val results = JsonObject()
        events.forEach { (key, _) -> results.add(key, JsonObject().apply { addProperty("success", true) }) }
        return 200 to JsonObject().apply { add("events", results) }.toString()
    }

    override fun close() = server.stop(0)
}
