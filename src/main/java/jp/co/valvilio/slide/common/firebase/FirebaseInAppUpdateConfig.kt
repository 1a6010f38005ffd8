/*
 * Holds the settings for in-app updates: an on/off switch, a minimum version code, reminder and
 * deferral day counts, and the texts and images for an explain screen and a restart screen.
 */
package jp.co.valvilio.slide.common.firebase

/**
 * Every field has a default, so an instance built with no arguments is disabled and has no texts
 * or images.
 */
data class FirebaseInAppUpdateConfig(
    val enabled: Boolean = false,
    val minVersionCode: Int = 0,
    val remindIntervalDays: Int = 1,
    val deferUpdateDays: Int = 0,
    val explainImageUrl: String? = null,
    val explainTitle: String? = null,
    val explainInfoDefault: String? = null,
    val explainButtonText: String? = null,
    val restartImageUrl: String? = null,
    val restartTitle: String? = null,
    val restartInfo: String? = null,
    val restartButtonText: String? = null,
    val explainInfo: Map<String, String> = emptyMap()
)
