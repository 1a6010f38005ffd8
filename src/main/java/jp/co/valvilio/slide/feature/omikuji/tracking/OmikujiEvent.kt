/*
 * Names of omikuji tracking events, covering the home tab, the game, the reward video, the banner
 * and history, plus one Error case.
 */
package jp.co.valvilio.slide.feature.omikuji.tracking

// トラッキング用イベントのenum
enum class OmikujiEvent {
    HomeTabClick,
    HomeStartClick,
    HomeCloseClick,
    GameComplete,
    GameCloseClick,
    VideoStartClick,
    VideoComplete,
    VideoCloseClick,
    BannerImp,
    BannerClick,
    HistoryClick,
    Error,
    ;
}
