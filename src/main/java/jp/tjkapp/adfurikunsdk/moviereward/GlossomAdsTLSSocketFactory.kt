/*
 * Wraps an SSLSocketFactory built from a fresh TLS SSLContext and strips SSLv3 from the enabled
 * protocols of each socket it creates. Each createSocket overload passes its arguments unchanged
 * to internalSocketFactory, then runs the result through removeSslV3 before returning it. The
 * cipher suite getters delegate directly with no filtering.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class GlossomAdsTLSSocketFactory : SSLSocketFactory {

    val internalSocketFactory: SSLSocketFactory

    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    constructor() : super() {
        val context = SSLContext.getInstance("TLS")
        // Null key managers, trust managers and random source make the context use the platform
        // default for each, and any failure in getInstance or init leaves the constructor through
        // its declared exceptions.
        context.init(null, null, null)
        internalSocketFactory = context.socketFactory
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val socket = internalSocketFactory.createSocket(s, host, port, autoClose)
        removeSslV3(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        val socket = internalSocketFactory.createSocket(host, port)
        removeSslV3(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: String, port: Int, localHost: InetAddress,
        localPort: Int
    ): Socket {
        val socket = internalSocketFactory.createSocket(host, port, localHost, localPort)
        removeSslV3(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = internalSocketFactory.createSocket(host, port)
        removeSslV3(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress, port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        val socket = internalSocketFactory.createSocket(address, port, localAddress, localPort)
        removeSslV3(socket)
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return internalSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return internalSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        val socket = internalSocketFactory.createSocket()
        removeSslV3(socket)
        return socket
    }

    companion object {

        /**
         * Only SSLSocket instances are changed, and other sockets pass through untouched. SSLv3 is
         * removed only when more than one protocol is enabled, so the list is never left empty:
         * [SSLv3, TLSv1.2] becomes [TLSv1.2], while a socket whose only protocol is SSLv3 keeps
         * it.
         */
        fun removeSslV3(socket: Socket) {
            if (socket is SSLSocket) {
                val enabledProtocols = ArrayList<String>().apply {
                    addAll(socket.enabledProtocols.toList())
                    if (size > 1) {
                        remove("SSLv3")
                    }
                }

                // Assigning enabledProtocols replaces the whole list, so the filtered copy is
                // written back even when nothing was removed.
                socket.enabledProtocols = enabledProtocols.toTypedArray()
            }
        }
    }
}
