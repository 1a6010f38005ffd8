/*
 * Pairs a setting kind, which carries its title key, with the toggle's starting on or off state.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter.item

data class SettingItem(
    val type: SettingType,
    val initialState: Boolean,
) {
    sealed class SettingType(val titleKey: String)
    class PointNotification(
        titleKey: String
    ): SettingType(titleKey)
}
