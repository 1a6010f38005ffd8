package jp.co.valvilio.slide.feature.search.domain.tracking

/**
 * Firebase event names of the search privacy flow, sent through FirebaseTrackingService.logEvent.
 */
enum class SearchFirebaseTrackingKey(val value: String) {
    SearchPrivacyPopupOpen("search_privacy_popup_open"),
    SearchPrivacyNavigationClick("search_privacy_navigation_click"),
    SearchPrivacyTurnOn("search_privacy_turn_on"),
    SearchPrivacyTurnOff("search_privacy_turn_off"),
    MenuPrivacySettingClick("menu_privacy_setting_click"),
}
