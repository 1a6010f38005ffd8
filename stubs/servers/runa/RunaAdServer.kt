// Stand-in for the Runa ad server, for tests only: answers POST /ad on 127.0.0.1. Each imp of the bid
// request whose ext.adspot_id is one of the spots it serves gets a bid built from that spot id (markup
// naming the spot, 320x50); a request with no such imp gets 204 No Content (no fill), one without a
// JSON body 400. Bids for the spots in omSpotIds name a viewability (open measurement) script on this server in
// ext.viewability_provider_url.
package servers.runa

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class RunaAdServer(private val servedSpotIds: Set<String>, private val omSpotIds: Set<String> = emptySet()) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply {
        server.createContext("/ad") { exchange ->
            val request = runCatching { JSONObject(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()
            val bids = JSONArray()
            val imps = request?.optJSONArray("imp") ?: JSONArray()
            for (i in 0 until imps.length()) {
                val imp = imps.getJSONObject(i)
                val spotId = imp.optJSONObject("ext")?.optString("adspot_id").orEmpty()
                if (spotId !in servedSpotIds) continue
                bids.put(JSONObject()
                    .put("id", "bid-$spotId-$i")
                    .put("impid", imp.optString("id"))
                    .put("adm", "<html><body><div id=\"runa-ad\">Runa ad for spot $spotId</div></body></html>")
                    .put("w", 320)
                    .put("h", 50)
                    .put("ext", JSONObject().apply {
                        if (spotId in omSpotIds) put("viewability_provider_url", "$baseUrl/om/$spotId.js")
                    }))
            }
            val (status, body) = when {
                request == null -> 400 to ""
                bids.length() == 0 -> 204 to ""
                else -> 200 to JSONObject()
                    .put("id", request.optString("id").ifEmpty { UUID.randomUUID().toString() })
                    .put("seatbid", JSONArray().put(JSONObject().put("seat", "runa").put("bid", bids)))
                    .toString()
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
