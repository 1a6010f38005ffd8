package com.valvilio.gap.ads.mission_core.data

data class MissionData(
    val name: String?,
    val actionCode: String?,
    val iconurl: String?,
    val instruction: String?,
    val condition: String?,
    val notificationtype: String?,
    val point: Int,
    val enddatestr: String?,
    val till: String?,
    val ext: MutableMap<String, String>,
    val reachedCap: Boolean,
    val times: Int,
    val progress: Int
) {
    /**
     * Add extra information for mission
     * @param [key] Extra information key
     * @param [value] Extra information value
     */
    fun addExtra(key: String, value: String?) {
        // A null value is skipped and leaves any existing entry for the key; non-null values
        // overwrite it.
        value?.let { ext[key] = it }
    }
}
