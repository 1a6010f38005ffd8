package com.valvilio.gap.ads.mission_core.security

import java.security.Key

/** Holds the key the SDK encrypts its stored tokens with. */
interface ICipher {
    fun secretKey(): Key
}
