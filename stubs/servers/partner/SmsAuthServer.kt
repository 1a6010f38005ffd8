// Stand-in for the partner SMS-authentication API (PointPartner RequestSMSAuthCode, VerifySMSAuthCode,
// CheckSMSAuthStatus) that pointpartner/sms_auth calls, for tests: on 127.0.0.1, every answer computed from
// the request. The PINs it "sends" land in `inbox`, by phone number, where a test reads them like a phone.
package servers.partner

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class SmsAuthServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    /** Access tokens in force, with their member; app keys by app id. */
    val tokens = ConcurrentHashMap<String, String>()
    val appKeys = ConcurrentHashMap<String, String>()
    /** The last PIN sent to each phone number. */
    val inbox = ConcurrentHashMap<String, String>()
    /** Per member: the PIN awaiting verification, wrong tries, and whether they are verified. */
    private val pending = ConcurrentHashMap<String, String>()
    private val wrongTries = ConcurrentHashMap<String, Int>()
    private val verified = ConcurrentHashMap.newKeySet<String>()
    private val random = SecureRandom()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    private fun handle(ex: HttpExchange) {
        val body = form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val member = tokens[ex.requestHeaders.getFirst("Authorization")?.removePrefix("OAuth2 ")]
        if (member == null) {
            return json(ex, 401, JSONObject().put("error", "invalid_token").put("error_description", "unknown access token"))
        }
        if (appKeys[body["app_id"]] != body["app_key"] || body["device_id"].isNullOrEmpty()) {
            return answer(ex, "INPUT_ERROR", null)
        }
        when (ex.requestURI.path) {
            "/engine/api/PointPartner/CheckSMSAuthStatus/20181024" ->
                answer(ex, "SUCCESS", if (member in verified) "AUTHENTICATED" else "NEED_AUTHENTICATION")
            "/engine/api/PointPartner/RequestSMSAuthCode/20181024" -> {
                val tel = body["tel_no"].orEmpty()
                when {
                    member in verified -> answer(ex, "SUCCESS", "AUTHENTICATED")
                    !Regex("0[5789]0\\d{8}").matches(tel) -> answer(ex, "SUCCESS", "INVALID_PHONE_NUMBER")
                    else -> {
                        val pin = "%06d".format(random.nextInt(1_000_000))
                        pending[member] = pin
                        wrongTries.remove(member)
                        inbox[tel] = pin
                        answer(ex, "SUCCESS", "NEED_VERIFICATION")
                    }
                }
            }
            "/engine/api/PointPartner/VerifySMSAuthCode/20181024" -> {
                val pin = pending[member]
                when {
                    pin == null -> answer(ex, "SUCCESS", "NEED_AUTHENTICATION")
                    pin == body["code"] -> {
                        pending.remove(member)
                        verified.add(member)
                        answer(ex, "SUCCESS", "VERIFIED")
                    }
                    wrongTries.merge(member, 1, Int::plus)!! >= 3 -> {
                        pending.remove(member)
                        answer(ex, "SUCCESS", "LOCKED", JSONObject().put("lock_type", "USER_LOCK").put("lock_countdown", 1800))
                    }
                    else -> answer(ex, "SUCCESS", "WRONG_CODE")
                }
            }
            else -> json(ex, 404, JSONObject().put("error", "not_found").put("error_description", ex.requestURI.path))
        }
    }

    private fun answer(ex: HttpExchange, status: String, authStatus: String?, extra: JSONObject = JSONObject()) {
        extra.put("result_status", JSONObject().put("value", status))
        if (authStatus != null) extra.put("auth_status", authStatus)
        json(ex, 200, extra)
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
