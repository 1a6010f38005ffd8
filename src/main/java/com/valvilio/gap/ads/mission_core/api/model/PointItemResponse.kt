/*
 * Pairs a nullable month label with a nullable point count; Java-serializable.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

data class PointItemResponse(
    val month: String?,
    val points: Int?
) : Serializable {
    companion object {
        private const val serialVersionUID = 92120L
    }
}
