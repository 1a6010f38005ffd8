/*
 * Wraps the lite mission entries; a null content is distinct from an empty list.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

data class MissionLiteResponse(val content: List<MissionLiteItemResponse>?) : Serializable {

    companion object {
        private const val serialVersionUID = 92128L
    }
}
