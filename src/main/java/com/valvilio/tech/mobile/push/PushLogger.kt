/*
 * Logger whose debug setting comes from the shared isDebug flag, using the value current when each
 * instance is constructed.
 */
package com.valvilio.tech.mobile.push

import com.valvilio.tech.mobile.sdkutils.logger.Logger

class PushLogger(tag: String) : Logger(tag) {
    companion object {
        internal var isDebug: Boolean = false
        set(value) {
            field = value
        }
    }

    init {
        setDebug(isDebug)
    }
}
