package jp.co.valvilio.slide.debug.debugapp.lockscreen

/**
 * Binding paths that the lock screen's debug view can force; the lock screen runs the matching
 * bind when it collects one from LockScreenDebugViewModel.debugAction.
 */
enum class LockScreenDebugAction {
    BIND_FALLBACK,
    BIND_ON_ADMOB,
    BIND_ON_WEBVIEW,
    BIND_RUNA
}
