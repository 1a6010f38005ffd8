// Stand-in for the Adfurikun event/beacon/tracking collector, for tests only: on 127.0.0.1 it records every request
// (method, path with query, body, gunzipped when sent with gzip) and answers 400 to a POST whose body is not a JSON
// object, 503 to the first N hits of a URL whose query holds fail_first=N, and 200 with the number of hits so far.
package servers.mediation

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import org.json.JSONObject

class AdfurikunEventCollector {
    data class Hit(val method: String, val pathAndQuery: String, val body: String)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val hits = CopyOnWriteArrayList<Hit>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply {
        server.createContext("/") { exchange ->
            val raw = exchange.requestBody.use { it.readBytes() }
            val gzip = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
            val body = if (gzip && raw.isNotEmpty()) GZIPInputStream(raw.inputStream()).use { it.readBytes() }.decodeToString() else raw.decodeToString()
            val target = exchange.requestURI.toString()
            hits += Hit(exchange.requestMethod, target, body)
            val seen = hits.count { it.pathAndQuery == target }
            val failFirst = exchange.requestURI.rawQuery.orEmpty().split('&')
                .firstOrNull { it.startsWith("fail_first=") }?.substringAfter('=')?.toIntOrNull() ?: 0
            val validBody = exchange.requestMethod != "POST" || runCatching { JSONObject(body) }.isSuccess
            val status = when {
                !validBody -> 400
                seen <= failFirst -> 503
                else -> 200
            }
            val answer = """{"received":$seen}""".toByteArray()
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
