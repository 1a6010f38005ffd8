/*
 * A callback with no arguments whose invoke does nothing and returns Unit.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal object LockScreenSettingScreenLambda7 : Function0<Unit> {
  override fun invoke() {}
}
