// Stand-in for the geo SDK's platform APIs (the ingest API's upload_log and the geofence API's lastUpdatedAt
// and fetch), for tests: listens on 127.0.0.1 only, as plain HTTP (a test-only host mapping carries the
// SDK's fixed https hosts here). Each API takes only its own token in Authorization (the geofence one as
// Bearer). Uploaded events are kept and their ids acknowledged; the geofences are the ones added with
// [addGeofence], the last update time is when the set last changed, and a fetch answers those whose centre
// lies within the requested radius of the requested point. Errors answer in the APIs' JSON error form.
package servers.geo

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class GeoPlatformServer(private val ingestToken: String, private val geofenceToken: String) : AutoCloseable {
    /** The uploaded events, in arrival order. */
    val events = CopyOnWriteArrayList<JSONObject>()
    /** The paths requested, in order. */
    val requests = CopyOnWriteArrayList<String>()
    private val geofences = CopyOnWriteArrayList<JSONObject>()
    @Volatile private var lastUpdate = Instant.EPOCH
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    fun addGeofence(id: Int, name: String, latitude: Double, longitude: Double, radius: Double, vararg transitions: Int) {
        geofences += JSONObject().put("id", id).put("name", name).put("latitude", latitude).put("longitude", longitude)
            .put("radius", radius).put("dwellTime", 0).put("externalId", "ext-$id").put("transitionType", JSONArray(transitions.toList()))
        lastUpdate = Instant.now()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        requests += "${ex.requestMethod} $path"
        val auth = ex.requestHeaders.getFirst("Authorization").orEmpty()
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        when (path) {
            "/upload_log" -> if (auth != ingestToken) unauthorized(ex) else {
                val uploaded = JSONObject(body).getJSONArray("events")
                val ids = JSONArray()
                for (i in 0 until uploaded.length()) {
                    val event = uploaded.getJSONObject(i)
                    val payload = event.optJSONObject("payload")
                    if (payload == null || !payload.has("latitude") || !payload.has("longitude")) {
                        return json(ex, 400, JSONObject().put("status", "error").put("message", "event ${event.opt("id")} has no location"))
                    }
                    events += event
                    ids.put(event.getString("id"))
                }
                json(ex, 200, JSONObject().put("status", "success").put("data", JSONObject().put("ids", ids)))
            }
            "/api/geofence/lastUpdatedAt" -> if (auth != "Bearer $geofenceToken") unauthorized(ex) else
                json(ex, 200, JSONObject().put("status", "success").put("data", JSONObject().put("lastUpdateTime", lastUpdate.toString())))
            "/api/geofence/fetch" -> if (auth != "Bearer $geofenceToken") unauthorized(ex) else {
                val request = JSONObject(body)
                val near = geofences.filter {
                    distance(request.getDouble("latitude"), request.getDouble("longitude"), it.getDouble("latitude"), it.getDouble("longitude")) <=
                        request.getDouble("radius")
                }
                json(ex, 200, JSONObject().put("data", JSONObject().put("geofences", JSONArray(near))))
            }
            else -> json(ex, 404, JSONObject().put("status", "error").put("message", "no such API: $path"))
        }
    }

    /** Metres between two points on a sphere of the Earth's mean radius. */
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a))
    }

    private fun unauthorized(ex: HttpExchange) =
        json(ex, 401, JSONObject().put("message", "token not valid for this API").put("data", JSONObject().put("error", "unauthorized")))

    private fun json(ex: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
