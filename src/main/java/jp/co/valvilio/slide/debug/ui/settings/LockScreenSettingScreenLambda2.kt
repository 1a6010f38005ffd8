/*
 * An Int callback whose invoke ignores its argument and does nothing.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal object LockScreenSettingScreenLambda2 : Function1<Int, Unit> {
  override fun invoke(p1: Int) {}
}
