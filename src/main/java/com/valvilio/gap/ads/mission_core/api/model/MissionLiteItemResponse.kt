/*
 * Holds a reduced mission entry without reachedCap and progress, and converts it into the same
 * MissionData type used for full entries.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.mission_core.data.MissionData
import java.io.Serializable

data class MissionLiteItemResponse(
        val name: String?,
        val actionCode: String?,
        val iconurl: String?,
        val instruction: String?,
        val condition: String?,
        val notificationtype: String?,
        val point: Int,
        val enddatestr: String?,
        val till: String?,
        val additional: String?,
        val times: Int
) : Serializable {

    companion object {
        private const val serialVersionUID = 92129L
    }

    /**
     * Each read builds a new MissionData with reachedCap fixed to false and progress to 0, then
     * adds additional under "additional".
     */
    val missionLiteData: MissionData
        get() = MissionData(name, actionCode, iconurl, instruction, condition, notificationtype, point, enddatestr, till, LinkedHashMap(), false, times, 0).apply {
                addExtra("additional", additional)
            }
}
