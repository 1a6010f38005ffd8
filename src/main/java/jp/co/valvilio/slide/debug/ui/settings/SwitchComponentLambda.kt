/*
 * A Boolean callback whose invoke ignores its argument and does nothing.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal object SwitchComponentLambda : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {}
}
