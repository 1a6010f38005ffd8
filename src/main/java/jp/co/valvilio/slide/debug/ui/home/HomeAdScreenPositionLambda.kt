/*
 * Ignores both its index and string arguments, always returning null.
 */
package jp.co.valvilio.slide.debug.ui.home

object HomeAdScreenPositionLambda : (Int, String) -> Any? {
    override fun invoke(
        p1: Int,
        p2: String
    ): Any? {
        return null
    }
}
