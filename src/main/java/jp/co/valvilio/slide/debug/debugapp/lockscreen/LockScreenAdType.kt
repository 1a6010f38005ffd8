package jp.co.valvilio.slide.debug.debugapp.lockscreen

/**
 * Which kind of ad the lock screen has bound: a Runa web view ad or an SPS template ad.
 */
enum class LockScreenAdType {
    Undefined,
    RUNA,
    SPS
}
