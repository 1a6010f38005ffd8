// Stand-in for the ID service (OpenID discovery, authorization, token, revocation and the token
// authority's artifact endpoint) for tests: on 127.0.0.1, every answer computed from the request.
package servers.auth

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class IdTokenServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    /** Refresh grants that are still valid, by value, with the user they were issued for. */
    val grants = ConcurrentHashMap<String, String>()
    /** The login each refreshed grant comes from: a logout revokes the login's grants together. */
    private val logins = ConcurrentHashMap<String, String>()
    /** Authorization codes issued, with their client and user. */
    private val codes = ConcurrentHashMap<String, Pair<String, String>>()
    var user = "user-1"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = form(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        when (path) {
            "/.well-known/openid-configuration" -> json(ex, 200, JSONObject()
                .put("issuer", baseUrl).put("authorization_endpoint", "$baseUrl/authorize")
                .put("token_endpoint", "$baseUrl/token").put("revocation_endpoint", "$baseUrl/revoke")
                .put("token_authority_uri", "$baseUrl/cat"))
            "/cat/api/v1/discovery/configuration" -> json(ex, 200, JSONObject()
                .put("batch_endpoint", "$baseUrl/cat/api/v1/multi")
                .put("credential_encryption_endpoint", "$baseUrl/cat/api/v1/encrypt_credential"))
            "/authorize" -> {
                val code = digest(query["client_id"] + ":" + query["state"] + ":" + user)
                codes[code] = query.getValue("client_id") to user
                ex.responseHeaders.add("Location", "${query["redirect_uri"]}?code=$code&state=${query["state"]}")
                ex.sendResponseHeaders(302, -1)
            }
            "/token" -> {
                val params = form(body)
                val issued = codes.remove(params["code"])
                if (issued == null || issued.first != params["client_id"] || params["grant_type"] != "authorization_code") {
                    json(ex, 400, JSONObject().put("error", "invalid_grant").put("error_description", "unknown code"))
                } else {
                    val grant = digest("grant:" + params["code"])
                    grants[grant] = issued.second
                    json(ex, 200, JSONObject().put("access_token", grant).put("expires_in", 3600)
                        .put("id_token", idToken(issued.first, issued.second)).put("token_type", "Bearer"))
                }
            }
            "/cat/api/v1/multi" -> {
                val request = JSONObject(body)
                val grant = request.getJSONObject("grant").getString("value")
                val sub = grants[grant]
                val signature = ex.requestHeaders.getFirst("Authorization") ?: ""
                if (sub == null || !signature.startsWith("Signature ")) return json(ex, 401, JSONObject().put("error", "invalid_grant"))
                val artifacts = JSONObject()
                val requested = request.getJSONObject("artifacts")
                for (key in requested.keys()) {
                    when (key) {
                        "tokens::exchange" -> artifacts.put(key, JSONArray().apply {
                            val list = requested.getJSONArray(key)
                            for (i in 0 until list.length()) {
                                val audience = list.getJSONObject(i).getString("audience")
                                put(token(digest("$sub@$audience:$grant")))
                            }
                        })
                        "token::refresh" -> {
                            // The previous grant stays valid until logout revokes it: the session sends its other
                            // artifact requests without waiting for a refresh, so some still carry it.
                            val next = digest("refresh:$grant")
                            grants[next] = sub
                            logins[next] = logins[grant] ?: grant
                            artifacts.put(key, token(next))
                        }
                        "cookie::ra", "cookie::rz" -> {
                            val name = key.substringAfter("::").uppercase()
                            val value = digest("$name:$sub")
                            artifacts.put(key, JSONObject().put("cookie", value).put("cookie_full", "$name=$value; Path=/; Secure"))
                        }
                    }
                }
                json(ex, 200, JSONObject().put("artifacts", artifacts).put("subjects", JSONArray().put(sub)))
            }
            "/revoke" -> {
                val params = form(body)
                val login = params["token"]?.let { logins[it] ?: it }
                grants.keys.removeAll { it == login || logins[it] == login }
                ex.sendResponseHeaders(200, -1)
            }
            else -> json(ex, 404, JSONObject().put("error", "not_found"))
        }
    }

    private fun token(value: String) = JSONObject().put("token", value)
        .put("expire_at", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + 3_600_000)))

    private fun idToken(clientId: String, sub: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"none"}""".toByteArray())
        val claims = JSONObject().put("iss", baseUrl).put("sub", sub).put("aud", clientId).put("name", "Test User")
            .put("given_name", sub.substringBefore('-')).put("family_name", sub.substringAfter('-'))
        return "$header.${enc.encodeToString(claims.toString().toByteArray())}."
    }

    private fun digest(text: String) = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray())).take(32)

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun json(ex: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
