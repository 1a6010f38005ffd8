/*
 * Configuration key; HardwareAcceleration's key string is hardwareacceleration.
 */
package com.valvilio.android.ads.runa.key

sealed class Config : Keys() {
    object HardwareAcceleration : Keys()
}
