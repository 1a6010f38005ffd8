/*
 * Holds the parameters that MissionEventModuleV2 sends with each API call; the device type is 0
 * until set, then 2 for a tablet and 1 otherwise.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

object RewardSDKApiInfoModule {
    var token: String = ""
    var appCode: String = ""
    private var deviceType = 0
    var adid: String = ""
    var appName: String = ""

    fun getDeviceType(): Int {
        return deviceType
    }

    fun setDeviceType(isTablet: Boolean) {
        deviceType = if (isTablet) {
            2
        } else {
            1
        }
    }
}
