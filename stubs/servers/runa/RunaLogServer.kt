// Stand-in for the Runa SDK's error log server, for tests only: on 127.0.0.1 it takes the POSTed error
// logs (JSON with ad_spot_id, sdk_version and error_detail) and keeps them in [received]; a body that is
// not such a log gets 400.
package servers.runa

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class RunaLogServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val port: Int get() = server.address.port
    val received: MutableList<JSONObject> = CopyOnWriteArrayList()

    fun start() = apply {
        server.createContext("/") { exchange ->
            val log = runCatching { JSONObject(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()
                ?.takeIf { exchange.requestMethod == "POST" && it.has("ad_spot_id") && it.has("sdk_version") && it.has("error_detail") }
            log?.let { received.add(it) }
            exchange.sendResponseHeaders(if (log == null) 400 else 200, -1)
            exchange.close()
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
