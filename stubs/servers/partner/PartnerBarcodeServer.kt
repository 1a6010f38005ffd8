// Stand-in for the partner barcode API (PointPartner OneTimeBarcode) that pointpartner/barcode calls, for
// tests: on 127.0.0.1, every answer computed from the request and from the members the test registers.
package servers.partner

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class PartnerBarcodeServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    /** A member: card number (16 digits), whether points may be used. */
    data class Member(val cardNumber: String, val pointsUsable: Boolean)

    /** Members by access token; app keys by app id. */
    val members = ConcurrentHashMap<String, Member>()
    val appKeys = ConcurrentHashMap<String, String>()
    /** One-time barcodes issued so far (each adds a sequence to the card number). */
    private val issued = AtomicInteger()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    private fun handle(ex: HttpExchange) {
        val body = form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("OAuth2 ")
        val member = members[token]
        when {
            ex.requestURI.path != "/engine/api/PointPartner/OneTimeBarcode/20170515" || ex.requestMethod != "POST" ->
                json(ex, 404, JSONObject().put("error", "not_found").put("error_description", ex.requestURI.path))
            member == null ->
                json(ex, 401, JSONObject().put("error", "invalid_token").put("error_description", "unknown access token"))
            appKeys[body["app-id"]] != body["app-key"] -> json(ex, 200, JSONObject()
                .put("resultStatus", JSONObject().put("value", "FAILURE"))
                .put("resultDetail", JSONObject().put("value", "INVALID_APP_KEY")))
            else -> {
                // The barcode renews five minutes after the client's clock.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN)
                val clock = format.parse(body.getValue("client-clock"))!!
                val sequence = issued.incrementAndGet() % 100
                json(ex, 200, JSONObject()
                    .put("resultStatus", JSONObject().put("value", "SUCCESS"))
                    .put("barcodeNumber", member.cardNumber + "%02d".format(sequence))
                    .put("renewAfter", format.format(Date(clock.time + 5 * 60_000)))
                    .put("pointsUsable", if (member.pointsUsable) 1 else 0))
            }
        }
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun json(ex: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
