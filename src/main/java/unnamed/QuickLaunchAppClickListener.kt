package unnamed

import android.view.View
import android.widget.ImageView

import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity

class QuickLaunchAppClickListener : View.OnClickListener {
    @JvmField val index: Int
    @JvmField val param1: LockScreenKotlinActivity
    @JvmField val param2: ImageView

    constructor(
        activity: LockScreenKotlinActivity,
        imageView: ImageView,
        position: Int
    ) {
        this.index = position
        this.param1 = activity
        this.param2 = imageView
    }

    /**
     * Index 0 reads its Int tag from the image view. Other indexes read a String package name from
     * the clicked view. A tag of the wrong type throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (this.index) {
            0 -> param1.removeQuickLaunchApp(this.param2.getTag() as Int)
            else -> {
                val appPackageName = view.getTag() as String
                this.param1.onAppClicked(appPackageName)
                this.param1.animateOpenApp(this.param2)
            }
        }
    }
}
