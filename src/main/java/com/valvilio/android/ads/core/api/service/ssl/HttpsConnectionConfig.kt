package com.valvilio.android.ads.core.api.service.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext

/**
 * Process-wide settings shared by every reader; null means none has been set.
 */
object HttpsConnectionConfig {
    var sslContext: SSLContext? = null
    var hostnameVerifier: HostnameVerifier? = null
}
