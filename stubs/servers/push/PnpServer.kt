// Stand-in for the PNP push API (API-C token and device registration endpoints), for tests: listens on
// 127.0.0.1 only. The token endpoints trade an exchange token (member) or Basic client credentials
// (non-member, grant_type=client_credentials) for an access token made from them; the register and
// unregister endpoints take a device only with an access token it issued and the client's id and secret,
// and keep the registered devices. Errors answer in the API's JSON form (error/error_description or a
// statusCode other than 200).
package servers.push

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class PnpServer : AutoCloseable {
    /** Registered devices: device id (FCM token) to user id ("" for none). */
    val devices = ConcurrentHashMap<String, String>()
    private val issued = ConcurrentHashMap.newKeySet<String>()
    /** Whom each issued token was for: "member:<exchange token>" or "client:<Basic credentials>". */
    val subjects = ConcurrentHashMap.newKeySet<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex -> ex.use { answer(it, handle(it)) } }
        server.start()
    }

    private fun handle(ex: HttpExchange): JSONObject {
        if (ex.requestMethod != "POST") return status(405, "method not allowed")
        val form = parseForm(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val auth = ex.requestHeaders.getFirst("Authorization").orEmpty()
        val path = ex.requestURI.path
        return when {
            path == "/pnp/member/register-android/access_token" ->
                if (auth.isEmpty()) error("invalid_request", "exchange token missing") else issue("member:$auth")
            path == "/pnp/non-member/register-android/oauth2/token" -> when {
                !validClient(auth) -> error("invalid_client", "client credentials missing")
                form["grant_type"] != "client_credentials" -> error("unsupported_grant_type", "client_credentials only")
                else -> issue("client:$auth")
            }
            path.endsWith("/register-android/api/register/android") -> device(auth, form) { id ->
                devices[id] = form["userid"].orEmpty()
            }
            path.endsWith("/unregister-android/api/unregister/android") -> device(auth, form) { id ->
                if (devices.remove(id) == null) return status(404, "device not registered")
            }
            else -> status(404, "no such API")
        }
    }

    private inline fun device(auth: String, form: Map<String, String>, action: (String) -> Unit): JSONObject {
        val token = auth.removePrefix("Bearer ")
        val deviceId = form["deviceId"].orEmpty()
        return when {
            token !in issued -> status(401, "token not issued here")
            form["pnpClientId"].isNullOrEmpty() || form["pnpClientSecret"].isNullOrEmpty() -> status(400, "client id and secret required")
            deviceId.isEmpty() -> status(400, "deviceId required")
            else -> {
                action(deviceId)
                status(200, "").put("deviceId", deviceId)
            }
        }
    }

    /** Basic credentials of a client id and secret, neither empty. */
    private fun validClient(auth: String): Boolean {
        if (!auth.startsWith("Basic ")) return false
        val credentials = runCatching { String(Base64.getUrlDecoder().decode(auth.removePrefix("Basic "))) }.getOrNull()
        val parts = credentials?.split(':', limit = 2) ?: return false
        return parts.size == 2 && parts.none { it.isEmpty() || it == "null" }
    }

    private fun issue(subject: String): JSONObject {
        val digest = MessageDigest.getInstance("SHA-256").digest(subject.toByteArray())
        val token = "at-" + digest.take(12).joinToString("") { "%02x".format(it) }
        issued.add(token)
        subjects.add(subject)
        return JSONObject().put("access_token", token).put("token_type", "Bearer")
    }

    private fun error(code: String, description: String) =
        JSONObject().put("error", code).put("error_description", description)

    private fun status(code: Int, message: String) =
        JSONObject().put("statusCode", code).put("errorMessage", message)

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        val (key, value) = it.split('=', limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun answer(ex: HttpExchange, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
