package jp.co.valvilio.slide.testing

import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/**
 * Test-only host mapping for OkHttp clients that build their own client for fixed https hosts (the geo
 * SDK's ingest and geofence APIs), the counterpart of [CdnHostMapping]: the JVM's default ProxySelector
 * sends those hosts to a CONNECT proxy on 127.0.0.1, which ends TLS with a certificate made for them
 * (keytool; trusted through javax.net.ssl.trustStore) and passes the plain HTTP on to the stand-in at
 * [port]. Other hosts go as before. Installed once per JVM; [port] may change between tests.
 */
object TlsHostMapping {
    @Volatile
    var port: Int = 0
    private const val PASS = "stand-in"
    private var installed = false

    @Synchronized
    fun install(port: Int, vararg hosts: String) {
        this.port = port
        if (installed) return
        val store = File(Files.createTempDirectory("stand-in-tls").toFile(), "hosts.p12")
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=stand-in",
            "-ext", "SAN=" + hosts.joinToString(",") { "dns:$it" }, "-keystore", store.path, "-storetype", "PKCS12",
            "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start()
        val output = keytool.inputStream.readBytes().decodeToString()
        check(keytool.waitFor() == 0) { output }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASS)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, PASS.toCharArray()) } }
        val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, PASS.toCharArray()) }.keyManagers, null, null)
        }
        val proxy = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true, name = "tls-host-mapping") {
            while (true) proxy.accept().let { client -> thread(isDaemon = true) { tunnel(client, tls) } }
        }
        val address = InetSocketAddress("127.0.0.1", proxy.localPort)
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host in hosts) listOf(Proxy(Proxy.Type.HTTP, address)) else previous?.select(uri) ?: listOf(Proxy.NO_PROXY)

            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
        })
        installed = true
    }

    /** Answers the CONNECT head, then ends TLS and pipes both ways to the stand-in. */
    private fun tunnel(client: Socket, tls: SSLContext): Unit = client.use {
        val input = client.getInputStream()
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return)
        client.getOutputStream().apply { write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); flush() }
        val secure = (tls.socketFactory.createSocket(client, null, client.port, false) as SSLSocket).apply { useClientMode = false }
        Socket("127.0.0.1", port).use { plain ->
            thread(isDaemon = true) { runCatching { plain.getInputStream().copyTo(secure.getOutputStream()) }; runCatching { secure.close() } }
            runCatching { secure.getInputStream().copyTo(plain.getOutputStream()) }
            Unit
        }
    }
}
