package com.valvilio.gap.ads.mission_core.security

import android.util.Base64
import com.valvilio.gap.ads.mission_core.helpers.KeyHelper
import com.valvilio.gap.ads.mission_core.internal.PropertyLookup
import java.security.Key

/**
 * The AES key for AES/GCM token storage: a random 256-bit key made on first use and kept in the
 * SDK's preferences under the "rewardactionaeskey" property, so stored tokens stay readable.
 */
class AesGcmCipher : ICipher {

    private val key: Key by lazy {
        val preference = PreferenceLazyHolder.preferenceLazy.value
        val name = PropertyLookup.lookupProperty("rewardactionaeskey")!!
        val stored = preference.getStringValue(name)
        if (stored.isNullOrEmpty()) {
            val bytes = KeyHelper.generateFromRandom(256)
            preference.setStringValue(name, Base64.encodeToString(bytes, Base64.NO_WRAP))
            KeyHelper.getKey(bytes)
        } else {
            KeyHelper.getKey(stored)
        }
    }

    override fun secretKey(): Key = key
}
