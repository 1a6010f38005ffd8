/*
 * Holds the color set that LinkShareTheme provides through LocalLinkShareTheme.
 */
package jp.co.valvilio.slide.feature.linkshare.ui

data class LinkShareThemeData(
    val colors: LinkShareColors
)
