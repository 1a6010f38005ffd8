package jp.co.valvilio.slide.lockscreen

/**
 * Header action handler used to propagate header item clicks back to the host activity.
 */
class HeaderActionHandler(private val activity: LockScreenKotlinActivity) : (Action) -> Unit {
    /**
     * Implementing the function type lets this object serve directly as an (Action) -> Unit
     * callback.
     */
    override fun invoke(action: Action) {
        activity.onHeaderItemSelected(action)
    }
}
