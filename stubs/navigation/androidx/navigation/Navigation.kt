// Stand-in for androidx.navigation.Navigation and its findNavController extensions (androidx.navigation 2.8,
// not served by Maven Central): finds the NavController a NavHostFragment set on a view or one of its parents.
package androidx.navigation

import android.app.Activity
import android.view.View
import java.util.WeakHashMap

object Navigation {
    private val controllers = WeakHashMap<View, NavController>()

    @JvmStatic
    fun setViewNavController(view: View, controller: NavController?) {
        if (controller == null) controllers.remove(view) else controllers[view] = controller
    }

    @JvmStatic
    fun findNavController(view: View): NavController {
        var current: View? = view
        while (current != null) {
            controllers[current]?.let { return it }
            current = current.parent as? View
        }
        throw IllegalStateException("View $view does not have a NavController set")
    }

    @JvmStatic
    fun findNavController(activity: Activity, viewId: Int): NavController =
        findNavController(activity.findViewById<View>(viewId) ?: throw IllegalArgumentException("ID does not reference a View inside this Activity"))
}

fun View.findNavController(): NavController = Navigation.findNavController(this)

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
