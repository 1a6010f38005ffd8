package com.valvilio.android.ads.runa.track

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection
import jp.co.valvilio.slide.SlideApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.runa.RunaLogServer

/**
 * The SDK's error log upload as the SDK calls it (Track.error -> DefaultTracker -> SendError) reaching the log server. SendError posts to a
 * fixed https host that no setting points elsewhere, so this test maps that one host (test only) to the stand-in on
 * 127.0.0.1 as plain http behind an HttpsURLConnection face, which is what the SDK's HTTP client casts https to.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorLogUploadTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Test
    fun sdkStartUploadsItsObserverInitErrorAsALog() {
        // SlideApp's Runa.init starts the tracker with the SDK's version; its application observer stays off (its
        // config is hidden data, not decoded here) and the SDK reports that through the error log upload
        val end = System.currentTimeMillis() + 15_000
        while (server.received.none { it.getJSONObject("error_detail").getString("tag") == "ApplicationObserver|init" }) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for the upload" }
            Thread.sleep(20)
        }

        val log = server.received.first { it.getJSONObject("error_detail").getString("tag") == "ApplicationObserver|init" }
        assertEquals("1.12.3", log.getString("sdk_version"))
        assertEquals("mApplication is null.", log.getJSONObject("error_detail").getJSONObject("ext").getString("memo"))
        assertEquals(app.packageName, log.getJSONObject("app").getString("package_name"))
        assertEquals("robolectric", log.getJSONObject("device").getString("model"))
    }

    companion object {
        private val server = RunaLogServer().start()

        /** Before the app starts: SendError's host (fixed) to the stand-in, test only. */
        @BeforeClass
        @JvmStatic
        fun mapLogHost() = URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : URLStreamHandler() {
                override fun openConnection(u: URL): java.net.URLConnection {
                    if (u.host != "log.adplatform.example") throw java.net.UnknownHostException(u.host)
                    return PlainHttps(u, URL("http", "127.0.0.1", server.port, u.file.ifEmpty { "/" }).openConnection() as HttpURLConnection)
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** An HttpsURLConnection face over a plain http connection to the stand-in. */
    private class PlainHttps(url: URL, private val http: HttpURLConnection) : HttpsURLConnection(url) {
        override fun connect() = http.connect()
        override fun disconnect() = http.disconnect()
        override fun usingProxy() = false
        override fun getCipherSuite() = ""
        override fun getLocalCertificates(): Array<Certificate>? = null
        override fun getServerCertificates(): Array<Certificate> = emptyArray()
        override fun setReadTimeout(timeout: Int) { http.readTimeout = timeout }
        override fun setConnectTimeout(timeout: Int) { http.connectTimeout = timeout }
        override fun setRequestMethod(method: String) { http.requestMethod = method }
        override fun setDoInput(doinput: Boolean) { http.doInput = doinput }
        override fun setDoOutput(dooutput: Boolean) { http.doOutput = dooutput }
        override fun setRequestProperty(key: String, value: String?) = http.setRequestProperty(key, value)
        override fun getOutputStream() = http.outputStream
        override fun getInputStream() = http.inputStream
        override fun getErrorStream() = http.errorStream
        override fun getResponseCode() = http.responseCode
        override fun getResponseMessage() = http.responseMessage
        override fun getHeaderFields() = http.headerFields
        override fun getHeaderField(name: String?) = http.getHeaderField(name)
        override fun getContentType() = http.contentType
    }
}
