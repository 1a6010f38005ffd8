package unnamed

import android.view.View
import android.widget.ImageView

import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity

class QuickLaunchAppClickListener : View.OnClickListener {
    @JvmField val kind: Int
    @JvmField val activity: LockScreenKotlinActivity
    @JvmField val appView: ImageView

    constructor(
        activity: LockScreenKotlinActivity,
        appView: ImageView,
        kind: Int
    ) {
        this.kind = kind
        this.activity = activity
        this.appView = appView
    }

    /**
     * Kind 0 reads its Int tag from the app view. Other kinds read a String package name from
     * the clicked view. A tag of the wrong type throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> activity.removeQuickLaunchApp(this.appView.getTag() as Int)
            else -> {
                val appPackageName = view.getTag() as String
                this.activity.onAppClicked(appPackageName)
                this.activity.animateOpenApp(this.appView)
            }
        }
    }
}
