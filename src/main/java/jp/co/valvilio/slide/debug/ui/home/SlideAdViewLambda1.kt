/*
 * Builds a lambda that takes no arguments and does nothing when invoked.
 */
package jp.co.valvilio.slide.debug.ui.home

@Suppress("FunctionName", "ClassName")
private fun SlideAdViewLambda1(): () -> Unit = {}
