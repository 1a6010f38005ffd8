// Stand-in for the RAT analytics collector, for tests: listens on 127.0.0.1 only.
// GET hands out an "rp" cookie made from the request; POST takes a batch "cpkg_none=[{event}, ...]",
// keeps each event and answers how many it took, or 400 when the body is no such batch.
// refuse = true makes it answer 503 to every batch, as a collector that is down.
package servers.analytics

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class RatCollectorServer : AutoCloseable {
    val events = CopyOnWriteArrayList<JSONObject>()
    val batches = CopyOnWriteArrayList<Int>()
    val issuedCookies = CopyOnWriteArrayList<String>()
    @Volatile var refuse = false
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex ->
            val (code, answer) = when (ex.requestMethod) {
                "GET" -> {
                    val rp = Integer.toHexString((ex.remoteAddress.toString() + ex.requestURI).hashCode())
                    ex.responseHeaders.add("Set-Cookie", "rp=$rp; Path=/")
                    issuedCookies.add(rp)
                    200 to "rp=$rp"
                }
                "POST" -> {
                    val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    val batch = body.removePrefix("cpkg_none=").takeIf { it != body }
                        ?.let { runCatching { JSONArray(it) }.getOrNull() }
                    when {
                        batch == null -> 400 to "not a batch"
                        refuse -> 503 to "unavailable"
                        else -> {
                            for (i in 0 until batch.length()) events.add(batch.getJSONObject(i))
                            batches.add(batch.length())
                            200 to "took ${batch.length()}"
                        }
                    }
                }
                else -> 405 to "method not allowed"
            }
            val bytes = answer.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
