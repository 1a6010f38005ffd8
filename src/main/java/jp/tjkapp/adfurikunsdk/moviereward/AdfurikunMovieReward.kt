package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Rewarded video of one app id. load asks the ad server (getinfo) for the app's ad networks and prepares the first
 * one this build can play; play shows it. Results go to the [AdfurikunMovieRewardListener] on the main thread.
 */
class AdfurikunMovieReward(private val appId: String, activity: Activity, private val isRewarded: Boolean) {
    private var listener: AdfurikunMovieRewardListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var loading = false
    private var destroyed = false

    /** The network whose ad is prepared; no network worker is part of this build, so none is ever prepared. */
    private var preparedNetworkKey: String? = null

    val isPrepared: Boolean
        get() = preparedNetworkKey != null

    fun setAdfurikunMovieRewardListener(listener: AdfurikunMovieRewardListener?) {
        this.listener = listener
    }

    fun removeAdfurikunMovieRewardListener() {
        listener = null
    }

    fun load() {
        if (destroyed) return
        if (isPrepared) {
            listener?.onPrepareSuccess(isRewarded)
            return
        }
        if (loading) {
            listener?.onPrepareFailure(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_LOADING))
            return
        }
        loading = true
        executor.execute {
            val result = getInfo()
            mainHandler.post { onGetInfo(result) }
        }
    }

    /** The app's ad network keys, or the error the fetch ended in. */
    private fun getInfo(): Any = try {
        val url = URL(AdfurikunSdk.apiBaseUrl + "/getinfo/?app_id=" + URLEncoder.encode(appId, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        try {
            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    val adInfo = JSONObject(body).getJSONObject("values").getJSONArray("ad_info")
                    (0 until adInfo.length()).map { adInfo.getJSONObject(it).getString("adnetwork_key") }
                }
                HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_FOUND -> AdfurikunMovieError.MovieErrorType.INVALID_APP_ID
                else -> AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        AdfurikunMovieError.MovieErrorType.NETWORK_DISCONNECT
    } catch (e: org.json.JSONException) {
        AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE
    }

    private fun onGetInfo(result: Any) {
        loading = false
        if (destroyed) return
        if (result is AdfurikunMovieError.MovieErrorType) {
            listener?.onPrepareFailure(AdfurikunMovieError(result))
            return
        }
        // Each network needs its worker; without one the network is reported as not delivering.
        val errors = (result as List<*>).map { AdNetworkError(it as String, null, "no worker for this ad network") }
        listener?.onPrepareFailure(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.NO_AD_NETWORK, errors))
    }

    fun play() {
        val data = MovieRewardData(appId, preparedNetworkKey, null)
        if (!isPrepared) {
            listener?.onFailedPlaying(data, AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.AD_NOT_READY))
        }
    }

    fun onDestroy() {
        destroyed = true
        preparedNetworkKey = null
        listener = null
    }

    companion object {
        private const val TIMEOUT_MILLIS = 10_000
        private val executor = Executors.newSingleThreadExecutor()
    }
}
