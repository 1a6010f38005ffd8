/*
 * Supplies saved-state bundles for several owner types through one SavedStateProvider. kind
 * chooses what target is cast to and how its Bundle is built. Most kinds defer to a helper or
 * method on the owner. Kinds 4 and 5 build the result here and fall back to Bundle.EMPTY.
 */
package unnamed

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.internal.SavedStateHandleImpl
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class TargetStateProvider(val target: Any?, val kind: Int) : SavedStateRegistry.SavedStateProvider {
	override fun saveState(): Bundle {
		when (kind) {
			0 -> {
				return ComponentActivity.g(target as ComponentActivity)
			}
			1 -> {
				return DisposableSaveableStateRegistry_androidKt.a(target as SaveableStateRegistry)
			}
			2 -> {
				return FragmentActivity.j(target as FragmentActivity)
			}
			3 -> {
				return (target as FragmentManager).Y()
			}
			4 -> {
				val controller: NavController = target as NavHostController
				// saveState must return a non-null Bundle, so a null from j() becomes
				// Bundle.EMPTY.
				return controller.j() ?: Bundle.EMPTY
			}
			5 -> {
				val graphId = (target as NavHostFragment).h
				// A graph id of 0 is not saved. For example, h = 7 yields a one-entry bundle under
				// that key.
				return if (graphId != 0) {
					bundleOf("android-support-nav:fragment:graphId" to graphId)
				} else {
					Bundle.EMPTY
				}
			}
			else -> {
				// Every kind other than 0 to 5, negatives included, reaches this branch.
				return SavedStateHandleImpl.a(target as SavedStateHandleImpl)
			}
		}
	}
}
