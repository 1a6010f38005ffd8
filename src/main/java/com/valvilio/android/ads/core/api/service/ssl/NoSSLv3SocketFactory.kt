/*
 * Wraps another SSLSocketFactory and passes every socket it creates through makeSocketSafe. That
 * method wraps SSL sockets in SafeSslSocket and returns any other socket unchanged. Cipher suite
 * queries go straight to the delegate.
 */
package com.valvilio.android.ads.core.api.service.ssl

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class NoSSLv3SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * With no argument, the delegate is whatever default factory HttpsURLConnection has at
     * construction time.
     */
    constructor() : this(HttpsURLConnection.getDefaultSSLSocketFactory())

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket {
        return makeSocketSafe(delegate.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return makeSocketSafe(delegate.createSocket(host, port, localHost, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return makeSocketSafe(delegate.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return makeSocketSafe(delegate.createSocket(address, port, localAddress, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        // This overload layers over an existing socket. autoClose is passed through unchanged, so
        // the delegate's rule for closing s still holds.
        return makeSocketSafe(delegate.createSocket(s, host, port, autoClose))
    }

    /**
     * Sockets returned from [createSocket] needs to have SSLv3 disabled
     */
    private fun makeSocketSafe(socket: Socket): Socket {
        // Callers receive the SafeSslSocket wrapper, not the delegate's own socket object.
        return if (socket is SSLSocket) {
            SafeSslSocket(socket)
        } else socket
    }

    /**
     * Both suite lists come from the delegate unchanged; nothing is filtered here.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

}
