/*
 * Wraps a Boolean callback and forwards each value it receives, unchanged, to onCheckedChange.
 */
package jp.co.valvilio.slide.debug.ui.settings

internal class SwitchComponentCheckedLambda(
  val onCheckedChange: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    onCheckedChange.invoke(p1)
  }
}
