package jp.tjkapp.adfurikunsdk.moviereward

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

/**
 * An app's getinfo answer from the ad server (its ad networks, see [AdInfo]) for one kind of ad ([adType]; 27 is the
 * app-open ad). [forceUpdate] asks the server again; the answer goes to the [GetInfoListener] on the main thread and
 * is kept as the app's cached answer ([getAdInfoCache]). [loadId] names the current load, [logId] the session.
 */
class GetInfo(val appId: String, loadId: String?, val adType: Int, val logId: String) {

    interface GetInfoListener {
        fun updateSuccess(adInfo: AdInfo?)
        fun updateFail(reason: Int, message: String?, cause: Exception)
    }

    private var listener: GetInfoListener? = null

    /** The last answer this object got. */
    var adInfo: AdInfo? = null
        private set

    var loadId: String? = loadId
        private set

    fun setGetInfoListener(listener: GetInfoListener?) {
        this.listener = listener
    }

    /** The app's last answer from the server, if this process has one. */
    fun getAdInfoCache(): AdInfo? = cache[appId]

    /** A new id for the next load. */
    fun createLoadId() {
        loadId = UUID.randomUUID().toString()
    }

    fun forceUpdate() {
        executor.execute {
            val result = fetch(appId)
            AdfurikunSdk.mainThreadHandler?.post {
                val listener = listener ?: return@post
                when (result) {
                    is AdInfo -> {
                        adInfo = result
                        cache[appId] = result
                        AdfurikunDebugLogEventManager.setDebugLogEventInfo(this)
                        listener.updateSuccess(result)
                    }
                    is Failure -> listener.updateFail(result.reason, result.cause.message, result.cause)
                }
            }
        }
    }

    fun destroy() {
        listener = null
    }

    /** Why an update failed: the server's HTTP status, or [REASON_NETWORK] / [REASON_BAD_ANSWER]. */
    internal class Failure(val reason: Int, val cause: Exception)

    companion object {
        /** The app's answer ([AdInfo]) or why there is none ([Failure]); the rewarded video asks the same way. */
        internal fun fetch(appId: String): Any = try {
            val url = URL(AdfurikunSdk.apiBaseUrl + "/getinfo/?app_id=" + URLEncoder.encode(appId, "UTF-8"))
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            try {
                val status = connection.responseCode
                if (status == HttpURLConnection.HTTP_OK) {
                    parse(connection.inputStream.bufferedReader().use { it.readText() })
                } else {
                    Failure(status, IOException("getinfo answered $status"))
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            Failure(REASON_NETWORK, e)
        } catch (e: JSONException) {
            Failure(REASON_BAD_ANSWER, e)
        }

        private fun parse(body: String): AdInfo {
            val entries = JSONObject(body).getJSONObject("values").getJSONArray("ad_info")
            val details = ArrayList<AdInfoDetail>()
            for (i in 0 until entries.length()) {
                val entry = entries.getJSONObject(i)
                details += AdInfoDetail(entry.getString("adnetwork_key"), param = entry.optJSONObject("param"))
            }
            return AdInfo(details)
        }

        const val REASON_NETWORK = -1
        const val REASON_BAD_ANSWER = -2
        private const val TIMEOUT_MILLIS = 10_000
        private val executor = Executors.newSingleThreadExecutor()
        private val cache = java.util.concurrent.ConcurrentHashMap<String, AdInfo>()
    }
}
