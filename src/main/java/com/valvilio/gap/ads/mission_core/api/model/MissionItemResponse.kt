/*
 * Holds one full mission entry and converts it on demand into a MissionData, copying each field in
 * constructor order and adding additional as an extra keyed "additional".
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.mission_core.data.MissionData
import java.io.Serializable

data class MissionItemResponse(val name: String?,
                               val actionCode: String?,
                               val iconurl: String?,
                               val instruction: String?,
                               val condition: String?,
                               val notificationtype: String?,
                               val point: Int,
                               val enddatestr: String?,
                               val till: String?,
                               val additional: String?,
                               val reachedCap: Boolean,
                               val times: Int,
                               val progress: Int
) : Serializable {

    companion object {
        /**
         * Fixed so serialized instances stay readable after class changes; altering it breaks
         * reading older ones.
         */
        private const val serialVersionUID = 92117L
    }

    /**
     * Computed on every read with no backing field, so each access yields a new MissionData and a
     * new extras map.
     */
    val missionData: MissionData
        get() {
            val missionData: MissionData = MissionData(name, actionCode, iconurl, instruction, condition, notificationtype, point, enddatestr, till, LinkedHashMap<String, String>(), reachedCap, times, progress)
            missionData.addExtra("additional", additional)
            return missionData
        }
}
