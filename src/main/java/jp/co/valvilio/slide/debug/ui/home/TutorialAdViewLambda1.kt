/*
 * Supplies an empty callback: the returned lambda runs no code and returns Unit.
 */
package jp.co.valvilio.slide.debug.ui.home

@Suppress("FunctionName", "ClassName")
private fun TutorialAdViewLambda1(): () -> Unit = {}
