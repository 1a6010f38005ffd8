/*
 * Holds the shared map from event code to action code, and the time it was last refreshed.
 */
package com.valvilio.gap.ads.mission_core.modules.event

object MissionEventModule {
    val missionEventMap = mutableMapOf<String, String>()
    internal var lastUpdate: String = ""
}
