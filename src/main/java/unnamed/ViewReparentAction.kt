package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.inmobi.media.Gn
import com.inmobi.media.ki

/**
 * Function that either forwards the view and its argument to [Gn], or moves the view
 * into the given [FrameLayout] container.
 *
 * @property view The view being handled.
 * @property tag The routing tag: 0 for [Gn.b], 1 for [Gn.a], otherwise reparenting into the container.
 */
class ViewReparentAction(
    val view: View,
    val tag: Int
) : Function1<Any?, Any?> {

    /**
     * Executes the action selected by the tag.
     *
     * @param target The argument, a [FrameLayout] container when reparenting.
     * @return Resultant Unit or the forwarded call's result.
     */
    override fun invoke(target: Any?): Any? {
        // Tags 0 and 1 cast the argument to ki. Any other tag expects a FrameLayout.
        return when (tag) {
            0 -> Gn.b(view, target as ki)
            1 -> Gn.a(view, target as ki)
            else -> {
                val container = target as FrameLayout
                val parent = view.parent
                // If the view already sits in the container, nothing changes, so repeated calls
                // leave it in place.
                if (container != parent) {
                    if (parent is ViewGroup) {
                        // A view that still has a parent cannot be added elsewhere. This clears
                        // every child of the old parent, not only the view.
                        parent.removeAllViews()
                    }
                    // Afterwards the container holds this view alone.
                    container.removeAllViews()
                    container.addView(view)
                }
                return Unit
            }
        }
    }
}
