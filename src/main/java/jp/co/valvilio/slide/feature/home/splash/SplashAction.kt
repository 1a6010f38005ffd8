package jp.co.valvilio.slide.feature.home.splash

/**
 * One-shot actions that SplashViewModel sends to SplashActivity.
 */
sealed interface SplashAction {
    /** Show the awarded-points UI (animation, sound and message). */
    data object ShowPointUi : SplashAction
}
