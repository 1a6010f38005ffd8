/*
 * Runs one lifecycle step of a banner as a Runnable, choosing the branch from the action fixed at
 * construction and acting directly on the banner's fields. After step 2 has nulled d, f and k, the
 * pause and resume branches do nothing through their safe calls, and step 0 is skipped.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBanner
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

/** Banner lifecycle step: 0 brings to front, 1 pauses, 2 destroys and releases, anything else resumes. */
class BannerTask(@JvmField val banner: AdfurikunBanner, @JvmField val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                if (banner.k != null) {
                    val currentActivity: Activity? = AdfurikunSdk.getCurrentActivity()
                    // The view brought to front is the one Companion.a returns for the current
                    // activity, not k itself.
                    if (currentActivity != null) AdfurikunBanner.Companion.a(currentActivity).bringToFront()
                }
            }

            1 -> {
                banner.d?.pause()
                banner.f?.pause()
            }

            2 -> {
                // Each object is released before its field is nulled; nulling first would skip
                // destroy, removeView and remove.
                banner.f?.destroy()
                banner.f = null
                val view: View? = banner.k
                if (view != null) {
                    val parent: ViewParent? = view.parent
                    // The view is detached only when its parent is a ViewGroup; otherwise it is
                    // just dropped from k.
                    if (parent is ViewGroup) parent.removeView(view)
                }
                banner.k = null
                banner.d?.remove()
                banner.g = null
                banner.h = null
                banner.i = null
                banner.j = null
                banner.e = null
                banner.d = null
            }

            else -> {
                banner.d?.resume()
                banner.f?.resume()
            }
        }
    }
}
