/*
 * Returns injectRzCookie's result, which is null whenever cdRzCookie is still null after the
 * refresh.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

internal suspend fun IdSdkHelper.injectRzCookieBlock(): Unit? = injectRzCookie()
