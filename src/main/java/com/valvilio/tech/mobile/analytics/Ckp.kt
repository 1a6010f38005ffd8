package com.valvilio.tech.mobile.analytics

/**
 * The RAT device identifier ("ckp") kept by [DeviceIdentifierHolder].
 */
internal object Ckp {
    fun deviceIdentifier(): String? = DeviceIdentifierHolder.deviceIdentifier
}
