/*
 * Immutable snapshot shown by the lock screen debug overlay; its defaults describe an idle state
 * before any request, ad type or ID SDK readiness.
 */
package jp.co.valvilio.slide.debug.debugapp.lockscreen

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

data class LockScreenDebugState(
    val requestState: LockScreenAdRequestState = LockScreenAdRequestState.Idle,
    val adType: LockScreenAdType = LockScreenAdType.Undefined,
    val runaAdLoadState: RunaWebView.AdLoadState = RunaWebView.AdLoadState.Loading,
    val requestControl: Boolean = false
)
