// Stand-in for the RAE engine (token, token_cancel, IdInformation easyId, MemberInformation name) and the
// proof-of-work challenger that the login SDK (sdtd/user) calls, for tests: on 127.0.0.1, every answer
// computed from the request and from the members the test registers.
package servers.auth

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class RaeEngineServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"
    /** Base URL of the challenger API (DefaultChallengeService's baseUrl). */
    val challengerUrl get() = "$baseUrl/challenger/"

    /** Members: user id to password, and their names. */
    val passwords = ConcurrentHashMap<String, String>()
    val names = ConcurrentHashMap<String, Pair<String, String>>()
    /** Lifetime of issued access tokens, in seconds. */
    @Volatile var expiresIn = 3600
    /** Access and refresh tokens in force, with their user. */
    val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /** Grant types asked for, in order, and the access tokens cancelled. */
    val grants = CopyOnWriteArrayList<String>()
    val cancelled = CopyOnWriteArrayList<String>()
    /** Challenges handed out (cid to page id, key, mask, seed) and the ones solved in a token request. */
    private val challenges = ConcurrentHashMap<String, Challenge>()
    val solvedChallenges = CopyOnWriteArrayList<String>()
    private var counter = 0

    class Challenge(val pageId: String, val key: String, val mask: String, val seed: Long)

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    @Synchronized private fun next() = ++counter

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val query = form(ex.requestURI.rawQuery)
        when (ex.requestURI.path) {
            "/engine/token" -> token(ex, form(body))
            "/engine/token_cancel" -> {
                val params = form(body)
                val user = accessTokens.remove(params["access_token"])
                if (user == null) error(ex, 400, "invalid_token", "unknown access token")
                else { cancelled += params.getValue("access_token"); json(ex, 200, JSONObject()) }
            }
            "/engine/api/IdInformation/GetEncryptedEasyId/20140617" -> withUser(ex) { user ->
                json(ex, 200, JSONObject().put("easyId", digest("easyid:$user").take(16)))
            }
            "/engine/api/MemberInformation/GetName/20110901" -> withUser(ex) { user ->
                val (first, last) = names[user] ?: ("" to "")
                json(ex, 200, JSONObject().put("firstName", first).put("lastName", last))
            }
            "/challenger/c" -> {
                val pageId = JSONObject(body).optString("pid")
                if (pageId.isEmpty()) error(ex, 400, "invalid_request", "pid missing")
                else {
                    val n = next()
                    val cid = digest("cid:$pageId:$n").take(20)
                    // a 16-bit mask: about 65536 tries for the client
                    challenges[cid] = Challenge(pageId, "k$n", "%04x".format(digest(cid).take(4).toInt(16)), n * 7919L)
                    json(ex, 200, JSONObject().put("result", JSONObject().put("ctype", 127).put("cid", cid)))
                }
            }
            "/challenger/m" -> {
                val c = challenges[query["cid"]]
                if (c == null || query["mtype"] != "0") error(ex, 404, "not_found", "unknown challenge")
                else json(ex, 200, JSONObject().put("key", c.key).put("mask", c.mask).put("seed", c.seed))
            }
            else -> error(ex, 404, "not_found", ex.requestURI.path)
        }
    }

    private fun token(ex: HttpExchange, params: Map<String, String>) {
        if (params["client_id"].isNullOrEmpty() || params["client_secret"].isNullOrEmpty()) {
            return error(ex, 401, "invalid_client", "client has no permission to publish token")
        }
        val grant = params["grant_type"].orEmpty()
        grants += grant
        val user = when (grant) {
            "password" -> {
                val username = params["username"].orEmpty()
                params["challenger_parameters"]?.let { solved ->
                    val s = JSONObject(solved)
                    val c = challenges.remove(s.optString("sealedEnvelope"))
                    if (c == null || c.pageId != s.optString("pageId") || !solves(c, s.optString("guess"))) {
                        return error(ex, 400, "invalid_request", "challenge not solved")
                    }
                    solvedChallenges += s.getString("sealedEnvelope")
                }
                if (passwords[username] == null || passwords[username] != params["password"]) {
                    return error(ex, 400, "invalid_grant", "username or password is wrong")
                }
                username
            }
            "refresh_token" -> refreshTokens.remove(params["refresh_token"])
                ?: return error(ex, 400, "invalid_grant", "unknown refresh token")
            else -> return error(ex, 400, "unsupported_grant_type", grant)
        }
        val n = next()
        val access = digest("access:$user:$n").take(32)
        val refresh = digest("refresh:$user:$n").take(32)
        accessTokens[access] = user
        refreshTokens[refresh] = user
        json(ex, 200, JSONObject().put("access_token", access).put("refresh_token", refresh)
            .put("token_type", "BEARER").put("expires_in", expiresIn).put("scope", params["scope"].orEmpty()))
    }

    private fun withUser(ex: HttpExchange, answer: (String) -> Unit) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("OAuth2 ")
        val user = accessTokens[token]
        if (user == null) error(ex, 401, "invalid_token", "access token is not valid") else answer(user)
    }

    /** The challenger's check of a proof of work: the 16-byte guess, hashed with the seed, must give the mask. */
    private fun solves(c: Challenge, guess: String): Boolean {
        val sol = guess.toByteArray(Charsets.US_ASCII)
        if (sol.size != 16 || !guess.startsWith(c.key)) return false
        fun word(from: Int) = (7 downTo 0).fold(0L) { acc, i -> (acc shl 8) or (sol[from + i].toLong() and 0xFF) }
        val seed = c.seed
        var s0 = word(0) * -0x783c846eeebdac2bL
        s0 = java.lang.Long.rotateLeft(s0, 31) * 0x4cf5ad432745937fL
        s0 = java.lang.Long.rotateLeft(seed xor s0, 27)
        var v0 = (s0 + seed) * 5 + 0x52dce729
        var s1 = java.lang.Long.rotateLeft(word(8) * 0x4cf5ad432745937fL, 33) * -0x783c846eeebdac2bL
        s1 = java.lang.Long.rotateLeft(seed xor s1, 31) + v0
        var v1 = s1 * 5 + 0x38495ab5
        v0 = v0 xor 0x10; v1 = v1 xor 0x10
        v0 += v1; v1 += v0
        fun mix(x: Long): Long {
            var v = x xor (x ushr 33)
            v *= -0xae502812aa7333L
            v = v xor (v ushr 33)
            v *= -0x3b314601e57a13adL
            return v xor (v ushr 33)
        }
        return (mix(v0) + mix(v1)) ushr 48 == c.mask.toLong(16)
    }

    private fun error(ex: HttpExchange, status: Int, error: String, description: String) =
        json(ex, status, JSONObject().put("error", error).put("error_description", description))

    private fun json(ex: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun digest(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray())
        .joinToString("") { "%02x".format(it) }

    override fun close() = server.stop(0)
}
