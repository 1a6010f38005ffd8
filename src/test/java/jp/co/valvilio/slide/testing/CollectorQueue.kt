package jp.co.valvilio.slide.testing

import android.content.Context
import com.android.volley.ExecutorDelivery
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * A Volley queue whose stack sends every request to a stand-in server on 127.0.0.1 (test-only host
 * mapping), delivering responses on a worker thread so that a test may block on the main thread.
 */
fun collectorQueue(context: Context, port: Int): RequestQueue {
    val stack = object : HurlStack() {
        override fun createConnection(url: URL): HttpURLConnection =
            super.createConnection(URL("http", "127.0.0.1", port, url.file))
    }
    return RequestQueue(
        DiskBasedCache(File(context.cacheDir, "volley-test")),
        BasicNetwork(stack),
        2,
        ExecutorDelivery(Executors.newSingleThreadExecutor()),
    ).apply { start() }
}
