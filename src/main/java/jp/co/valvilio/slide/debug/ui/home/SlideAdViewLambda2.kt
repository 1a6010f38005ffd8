/*
 * Returns a lambda with an empty body, so calling it has no effect.
 */
package jp.co.valvilio.slide.debug.ui.home

@Suppress("FunctionName", "ClassName")
private fun SlideAdViewLambda2(): () -> Unit = {}
