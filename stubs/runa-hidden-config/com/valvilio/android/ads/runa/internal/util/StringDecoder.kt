// Stand-in for the Runa SDK's decoder of its hidden lifecycle-observer config
// (ApplicationObserver.encodedConfig). The owner's rules forbid decoding hidden data, so this
// decodes nothing: it returns "", and ApplicationObserver takes its own "Could not launch an
// observer" path (the observer stays disabled; ad views register with it as a no-op).
package com.valvilio.android.ads.runa.internal.util

internal object StringDecoder {
    fun decode(@Suppress("UNUSED_PARAMETER") encoded: String): String = ""
}
