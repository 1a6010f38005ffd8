/*
 * Carries one nullable success flag, so an absent value reads as null; Java-serializable.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

data class PresentUIResponse(
    val success: Boolean?
) : Serializable {
    companion object {
        private const val serialVersionUID = 92127L
    }
}
