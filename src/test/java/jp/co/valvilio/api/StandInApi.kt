package jp.co.valvilio.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.volley.RequestQueue
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.SlideHurlStack
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutionException
import jp.co.valvilio.api.common.ExtendedNetwork
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.slide.common.auth.BaseAuthNetwork
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import servers.api.ApiStandInServer

/**
 * The app's Volley queue (VolleyModule: DiskBasedCache + ExtendedNetwork over SlideHurlStack) in staging mode,
 * with a test-only host mapping that sends every staging host to the stand-in server on 127.0.0.1. With a
 * [token], the network is the app's BaseAuthNetwork for a signed-in user whose SPS token is [token]; another member's
 * queue may share the [server].
 */
class StandInApi(token: String? = null, val server: ApiStandInServer = ApiStandInServer()) : AutoCloseable {
    val queue: RequestQueue

    init {
        Config.useStagingServer = true
        val context = ApplicationProvider.getApplicationContext<Context>()
        val stack = object : SlideHurlStack() {
            override fun createConnection(url: URL): HttpURLConnection =
                super.createConnection(URL("http", "127.0.0.1", server.port(), url.file))
        }
        val network = if (token == null) ExtendedNetwork(stack) else object : BaseAuthNetwork(ExtendedNetwork(stack)) {
            override fun isLoggedIn() = true
            override fun handleTokenableRequest(request: SpsTokenableRequest?) = request!!.setSpsAccessToken(token)
            override fun handleUnauthorizedToken() {}
        }
        queue = RequestQueue(DiskBasedCache(File(context.cacheDir, "volley"), 50 * 1024 * 1024), network)
        queue.start()
    }

    /** Waits for the future, running the main looper that Volley delivers on. */
    fun <T> await(future: RequestFuture<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (!future.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return future.get()
    }

    /** Runs [call] off the main thread (the app's blocking and suspending calls), running the main looper meanwhile. */
    fun <T> background(call: () -> T): T {
        val future = java.util.concurrent.CompletableFuture.supplyAsync(call)
        val end = System.currentTimeMillis() + 15_000
        while (!future.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return try { future.get(1, java.util.concurrent.TimeUnit.SECONDS) } catch (e: ExecutionException) { throw e.cause!! }
    }

    /** The error the request was delivered with. */
    fun <T> awaitError(future: RequestFuture<T>): Throwable =
        try {
            await(future)
            throw AssertionError("request succeeded")
        } catch (e: ExecutionException) {
            e.cause!!
        }

    override fun close() {
        queue.stop()
        server.close()
        Config.useStagingServer = false
    }
}

/** The device on a validated network with internet, which the screens check before they send. */
fun validatedNetwork(context: Context) {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
}
