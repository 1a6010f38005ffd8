package jp.co.valvilio.slide.feature.lockscreen

/**
 * Loads cookies from ID SDK.
 */
internal suspend fun LockScreenKotlinActivity.loadCookiesFromIdSdk() {
    // Delegates entirely to the activity's cookie injection use case.
    cookieInjectionUseCase.injectCookies()
}
