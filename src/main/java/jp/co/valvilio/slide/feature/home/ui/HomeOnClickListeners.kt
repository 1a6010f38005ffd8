/*
 * Bundles four no-argument click callbacks so they can be passed on as one object.
 */
package jp.co.valvilio.slide.feature.home.ui

interface HomeOnClickListeners {
    val loginClickListeners: () -> Unit
    val rewardPortalClickListener: () -> Unit
    val pointClubClickListener: () -> Unit
    val rPayClickListener: () -> Unit
}
