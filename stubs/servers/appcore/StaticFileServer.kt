// Stand-in for the app's static file hosts (screen.app.example/static/android/version_v2.json, the server
// status file, the terms page), for tests and the launcher on 127.0.0.1: it serves the files under its root directory at their paths (what
// the operators publish there; HEAD gives their status alone), 404 for any other path; every path asked for is kept in [requested].
package servers.appcore

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections

class StaticFileServer(private val root: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val requested: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            requested += path
            val file = File(root, path.trimStart('/')).canonicalFile
            val found = ex.requestMethod in setOf("GET", "HEAD") && file.path.startsWith(root.canonicalPath) && file.isFile
            val bytes = if (found) file.readBytes() else """{"error":"not_found"}""".toByteArray()
            // the type by the file's name (a page, else JSON), with the charset the files are written in
            val type = if (found && (file.extension == "html" || file.extension.isEmpty())) "text/html" else "application/json"
            ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
            // HEAD: the status and headers only (a length of -1 sends no body)
            ex.sendResponseHeaders(if (found) 200 else 404, if (ex.requestMethod == "HEAD") -1 else bytes.size.toLong())
            ex.responseBody.use { if (ex.requestMethod != "HEAD") it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
