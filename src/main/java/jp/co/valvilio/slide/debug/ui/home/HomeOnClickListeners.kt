/*
 * Groups four no-argument click callbacks, exposed as properties, that implementers must supply.
 */
package jp.co.valvilio.slide.debug.ui.home

interface HomeOnClickListeners {
    val loginClickListeners: () -> Unit
    val rPayClickListener: () -> Unit
    val pointClubClickListener: () -> Unit
    val pointCardClickListener: () -> Unit
}
