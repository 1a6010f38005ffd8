// Stand-in for the Adfurikun ad server, for tests only: answers getinfo on 127.0.0.1 with the ad networks
// registered for the requested app id (404 for an unknown app id, 400 without one); each network's params name the
// app id, a zone, api key and app key made of the app id and the network key, and the key as the spot, placement
// and (ad) unit id.
package servers.mediation

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class AdfurikunAdServer(private val networksByAppId: Map<String, List<String>>) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply {
        server.createContext("/getinfo/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val appId = query["app_id"]
            val networks = appId?.let { networksByAppId[it] }
            val (status, body) = when {
                appId.isNullOrEmpty() -> 400 to """{"result":"error","message":"app_id missing"}"""
                networks == null -> 404 to """{"result":"error","message":"unknown app_id"}"""
                else -> 200 to """{"result":"ok","values":{"app_id":"$appId","ad_info":[${
                    networks.joinToString(",") {
                    """{"adnetwork_key":"$it","param":{"app_id":"$appId","zone_id":"$appId-$it","all_zones":["$appId-$it"],""" +
                        """"api_key":"$appId-$it","adspot_id":"$it","app_key":"$appId-$it","placement_id":"$it","unit_id":"$it","ad_unit_id":"$it"}}"""
                }}]}}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
