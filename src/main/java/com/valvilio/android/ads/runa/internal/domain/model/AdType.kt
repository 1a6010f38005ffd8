/*
 * Enumerates the four ad formats: banner, interstitial, native and video.
 */
package com.valvilio.android.ads.runa.internal.domain.model

internal enum class AdType {
    BANNER, INTERSTITIAL, NATIVE, VIDEO
}
