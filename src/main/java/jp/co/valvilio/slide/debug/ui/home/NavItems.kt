/*
 * Pairs a navigation destination with a resource id and a badge flag.
 */
package jp.co.valvilio.slide.debug.ui.home

data class NavItems(val destination: Nav, val resId: Int, val showBadge: Boolean)
