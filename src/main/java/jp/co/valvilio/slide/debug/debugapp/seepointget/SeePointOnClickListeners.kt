/*
 * Callbacks the point-popup debug screen invokes to change settings or open date settings.
 */
package jp.co.valvilio.slide.debug.debugapp.seepointget

interface SeePointOnClickListeners {
    fun setAdPoints(points: Int)
    fun setSelectedIcon(index: Int)
    fun openDateSettings()
    fun setPointSound(switchState: Boolean)
    fun setRandomIcon(switchState: Boolean)
}
