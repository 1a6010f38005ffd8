/*
 * Declares four no-argument callback properties that an implementer supplies for click handling.
 */
package jp.co.valvilio.slide.feature.home.presentation

interface HomeOnClickListeners {
    val loginClickListeners: () -> Unit
    val pointCardClickListener: () -> Unit
    val pointClubClickListener: () -> Unit
    val rPayClickListener: () -> Unit
}
