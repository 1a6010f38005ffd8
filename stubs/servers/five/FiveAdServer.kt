// Stand-in for the Five ad server, for tests only: answers /v1/ad on 127.0.0.1 with a local placeholder video ad
// (an ad id made of the request and its play length) for the slots registered for the requested app id, no fill
// (204) for any other slot or format, 404 for an unknown app id and 400 without app or slot id.
package servers.five

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

class FiveAdServer(private val slotsByAppId: Map<String, Set<String>>, private val durationMs: Long) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val served = AtomicInteger()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply {
        server.createContext("/v1/ad") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val appId = query["app_id"]
            val slotId = query["slot_id"]
            val slots = appId?.let { slotsByAppId[it] }
            val (status, body) = when {
                appId.isNullOrEmpty() || slotId.isNullOrEmpty() -> 400 to ""
                slots == null -> 404 to ""
                slotId !in slots || query["format"] != "video_reward" -> 204 to ""
                else -> 200 to """{"ad_id":"$appId-$slotId-${served.incrementAndGet()}","duration_ms":$durationMs}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
