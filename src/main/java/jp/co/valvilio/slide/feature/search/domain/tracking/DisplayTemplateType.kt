/*
 * Lists display template kinds for tracking, each with its string value, including an Unknown
 * entry.
 */
package jp.co.valvilio.slide.feature.search.domain.tracking

enum class DisplayTemplateType(val value: String) {
    IchibaGenre("rank-tiles"),
    ScreenDisplay("screen-display"),
    Tutorial("tutorial"),
    SimpleWeb("simple-web"),
    Disclaimer("disclaimer"),
    Unknown("unknown")
}
