package jp.co.valvilio.slide.testing

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.net.UnknownHostException

/**
 * Test-only host mapping for code that reads a fixed https URL with java.net.URL (the announcement
 * index on cdn.example): such a request goes as plain http to the stand-in on 127.0.0.1, with the
 * original host in the X-Stand-In-Host header. Any other https host is unknown, as it is on a machine
 * without network. Installed once per JVM; [port] may change between tests. A host in [ports] goes to its own
 * stand-in's port instead (the launcher maps each service's hosts to the stand-in of that service).
 */
object CdnHostMapping {
    @Volatile
    var port: Int = 0
    /** The fixed hosts sent to the stand-in; a test adds those its job calls (e.g. the API hosts). */
    val hosts: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply { add("cdn.example") }
    val ports: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()
    /** The hosts asked for that no stand-in answers. */
    val refused: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    @Synchronized
    fun install(port: Int) {
        this.port = port
        if (installed) return
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : URLStreamHandler() {
                override fun openConnection(u: URL): URLConnection {
                    val port = ports[u.host] ?: if (u.host in hosts) CdnHostMapping.port
                        else throw UnknownHostException(u.host).also { refused += u.host }
                    return (URL("http", "127.0.0.1", port, u.file).openConnection() as HttpURLConnection)
                        .apply { setRequestProperty("X-Stand-In-Host", u.host) }
                }
            }
        }
        installed = true
    }

    private var installed = false
}
