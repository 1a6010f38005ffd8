package jp.co.valvilio.slide.debug.debugapp.lockscreen

/**
 * Where the lock screen's ad request stands, as the lock screen reports it to its debug view.
 */
enum class LockScreenAdRequestState {
    Idle,
    Requested,
    Received,
    Displayed,
    Fallback
}
