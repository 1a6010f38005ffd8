/*
 * Callbacks the point preview screen calls. The activity implements them by updating view model
 * state or opening date settings.
 */
package jp.co.valvilio.slide.debug.seepointget

@Suppress("TooManyFunctions")
interface SeePointOnClickListeners {
    fun openDateSettings()

    fun selectIcon(index: Int)

    fun setAdPoints(adPoints: Int)

    fun setPointSound(switchState: Boolean)

    fun setRandomIcon(switchState: Boolean)
}
