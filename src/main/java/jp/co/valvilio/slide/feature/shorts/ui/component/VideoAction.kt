package jp.co.valvilio.slide.feature.shorts.ui.component

/**
 * What the player's centre button shows after a tap: nothing, play or pause.
 */
enum class VideoAction {
    None,
    Play,
    Pause,
}
