// The transition lambdas of the navigation destinations are internal to navigation-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator

/**
 * Serves as a transition lambda for an animated navigation host. Mode 0 returns an EnterTransition
 * for the entry being shown, and any other mode returns an ExitTransition for the entry being
 * left. Each mode chooses between forward and pop transitions, takes the first one defined on the
 * destination or its parent graphs, and otherwise uses the matching fallback.
 */
class NavTransitionFactory(val navigator: ComposeNavigator, val popFallback: Function1<Any?, Any?>, val defaultFallback: Function1<Any?, Any?>, val isPopped: MutableState<Boolean>, val mode: Int) : Function1<Any?, Any?> {
   /**
    * The cast of sc is unchecked, so a scope of another type throws ClassCastException.
    */
   override fun invoke(sc: Any?): Any? {
      when(mode)
      {
         0 -> {
            sc as AnimatedContentTransitionScope<NavBackStackEntry>
            // This throws ClassCastException when the target destination is not a
            // ComposeNavigator.Destination.
            val destination = sc.targetState.destination as ComposeNavigator.Destination

            // Forward transitions apply only when navigator.d.value and isPopped are both false;
            // if either one is true, the pop transitions are used.
            return if (navigator.d.value == false && isPopped.value == false) { // Sliding forward
               var transition: EnterTransition? = null
               // The hierarchy starts at the destination itself and walks up through its parent
               // graphs, so the nearest level that defines a transition wins.
               destination
                  .hierarchy
                  .any { destination -> // Iterate through hierarchy and try to get enterTransition
                     transition = when (destination) {
                        is ComposeNavigator.Destination -> destination.enterTransition?.invoke(sc)
                        is ComposeNavGraphNavigator.ComposeNavGraph -> destination.enterTransition?.invoke(sc)
                        else -> null
                     }

                     // Return true to interrupt loop once we find the enter transition
                     transition != null
                  }

               // The fallback result is cast, so anything other than an EnterTransition, including
               // null, throws.
               transition ?: defaultFallback(sc) as EnterTransition
            } else { // Otherwise popping backstack
               var transition: EnterTransition? = null
               // Iterate through hierarchy and try to get popEnterTransition
               destination.hierarchy.any { destination ->
                  transition = when (destination) {
                     is ComposeNavigator.Destination -> destination.popEnterTransition?.invoke(sc)
                     is ComposeNavGraphNavigator.ComposeNavGraph -> destination.popEnterTransition?.invoke(sc)
                     else -> null
                  }
                  // Once a level returns a transition, any stops, and the transition lambdas of
                  // higher levels are never invoked.
                  transition != null
               }
               transition ?: popFallback(sc) as EnterTransition
            }
         }

         else -> {
            sc as AnimatedContentTransitionScope<NavBackStackEntry>

            // Exit transitions are looked up on initialState, the entry being left, not on the
            // target.
            val destination = sc.initialState.destination as ComposeNavigator.Destination

            // This uses the same forward-or-pop rule as the enter branch.
            return if (navigator.d.value == false && isPopped.value == false) { // Sliding forward
               var transition: ExitTransition? = null
               destination
                  .hierarchy
                  .any { destination -> // Iterate through hierarchy and try to get exitTransition
                     transition = when (destination) {
                        is ComposeNavigator.Destination -> destination.exitTransition?.invoke(sc)
                        is ComposeNavGraphNavigator.ComposeNavGraph -> destination.exitTransition?.invoke(sc)
                        else -> null
                     }

                     // Return true to interrupt loop once we find the exit transition
                     transition != null
                  }

               // Anything other than an ExitTransition returned by the fallback throws at this
               // cast.
               transition ?: defaultFallback(sc) as ExitTransition
            } else { // Otherwise popping backstack
               var transition: ExitTransition? = null
               // Iterate through hierarchy and try to get popExitTransition
               destination.hierarchy.any { destination ->
                  transition = when (destination) {
                     is ComposeNavigator.Destination -> destination.popExitTransition?.invoke(sc)
                     is ComposeNavGraphNavigator.ComposeNavGraph -> destination.popExitTransition?.invoke(sc)
                     else -> null
                  }
                  transition != null
               }

               transition ?: popFallback(sc) as ExitTransition
            }
         }
      }
   }

}
