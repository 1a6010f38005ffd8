package jp.co.valvilio.slide.common.config

/**
 * Screens that can switch to the edge-to-edge UI. [value] is both the key in remote config's
 * edgeToEdgeUiConfig map and the mock setting's key (AppConfigHolder.updateConfigs, MockProviderGlobal).
 */
enum class EdgeToEdgeConfigKey(val value: String) {
    Announcements("announcements"),
    PrivacyManagement("privacy_management"),
}
