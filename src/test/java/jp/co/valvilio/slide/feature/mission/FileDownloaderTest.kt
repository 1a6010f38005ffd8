package jp.co.valvilio.slide.feature.mission

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

/** The flyer JS download RewardManager runs: a conditional GET that keeps the cached file on 304. */
@RunWith(RobolectricTestRunner::class)
class FileDownloaderTest {
    private var body = "var flyer = 1;"
    private val conditional = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
        createContext("/") { ex ->
            val tag = "\"" + body.hashCode() + "\""
            val sent = ex.requestHeaders.getFirst("If-None-Match")
            conditional += sent
            when {
                ex.requestURI.path != "/flyer.js" -> ex.sendResponseHeaders(404, -1)
                sent == tag -> ex.sendResponseHeaders(304, -1)
                else -> {
                    val bytes = body.toByteArray()
                    ex.responseHeaders.add("ETag", tag)
                    ex.sendResponseHeaders(200, bytes.size.toLong())
                    ex.responseBody.write(bytes)
                }
            }
            ex.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val downloader = FileDownloader(ApplicationProvider.getApplicationContext<Context>())

    @After fun stop() = server.stop(0)

    @Test
    fun etagRevalidatesAndAChangedFileIsDownloadedAgain() = runBlocking {
        val first = downloader.downloadFile("$base/flyer.js").getOrThrow()
        assertEquals("var flyer = 1;", first.readText())
        assertEquals(first, downloader.downloadFile("$base/flyer.js").getOrThrow())   // 304: the cached copy
        body = "var flyer = 2;"
        assertEquals("var flyer = 2;", downloader.downloadFile("$base/flyer.js").getOrThrow().readText())
        assertEquals(listOf(null, "\"${"var flyer = 1;".hashCode()}\"", "\"${"var flyer = 1;".hashCode()}\""), conditional)
    }

    @Test
    fun aServerErrorFails() = runBlocking {
        assertTrue(downloader.downloadFile("$base/missing.js").isFailure)
    }
}
