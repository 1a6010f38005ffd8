/*
 * Suspends while the activity's cookie use case injects cookies; any failure reaches the caller.
 */
package jp.co.valvilio.slide

internal suspend fun MainActivity.loadCookiesFromIdSdk() {
    cookieInjectionUseCase.injectCookies()
}
