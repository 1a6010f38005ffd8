package jp.co.valvilio.slide.service.tracking

/**
 * Tracked names of the lock-screen themes, by the theme number AdTrackingServiceNetwork maps.
 */
enum class ThemeName {
    Default,
    TutorialA,
    TutorialB,
    TutorialC,
}
