/*
 * Holds one navigation entry: its destination, a resource id and two display flags.
 */
package jp.co.valvilio.slide.feature.home.presentation

data class NavItems(
    val destination: Nav,
    val resId: Int,
    val showBadge: Boolean,
    val showNewFeatureAnimation: Boolean
)
