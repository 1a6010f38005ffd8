/*
 * Compares the runtime class of a value with sameClass through isEqualType; a null value gives
 * false without any comparison being made.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.util.isEqualType

internal object TypeChecks {

    @JvmStatic
    fun isSameType(upper: Any?, type: Class<*>, sameClass: Class<*>): Boolean {
        val actualClass: Class<*> = upper?.javaClass ?: return false
        return sameClass.isEqualType(actualClass)
    }
}
