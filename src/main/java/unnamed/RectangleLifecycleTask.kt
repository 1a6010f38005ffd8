/*
 * Applies one lifecycle step, chosen by `kind`, to an AdfurikunRectangle: bring its container to
 * the front, resume, pause, or tear down. Tear-down releases each member before nulling it.
 * Running it a second time finds only nulls, so every call becomes a no-op.
 */
package unnamed

import android.view.ViewGroup

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangle
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

class RectangleLifecycleTask(
    val rectangle: AdfurikunRectangle,
    val kind: Int, // 0: bringToFront, 1: resume, 2: pause, 3: destroy
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The container is brought forward only when `k` is set and a current activity
                // exists.
                if (rectangle.k != null) {
                    val activity =
                        AdfurikunSdk.getCurrentActivity() ?: return
                    AdfurikunRectangle.Companion.a(activity)
                        .bringToFront()
                }
            }
            1 -> {
                rectangle.d?.resume()
                rectangle.f?.resume()
            }
            2 -> {
                rectangle.d?.pause()
                rectangle.f?.pause()
            }
            else -> {
                rectangle.f?.destroy()
                rectangle.f = null

                // The view is detached only if its parent is a ViewGroup.
                rectangle.k?.let { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                }
                rectangle.k = null

                rectangle.d?.remove()
                rectangle.g = null
                rectangle.h = null
                rectangle.i = null
                rectangle.j = null
                rectangle.e = null
                rectangle.d = null
            }
        }
    }
}
