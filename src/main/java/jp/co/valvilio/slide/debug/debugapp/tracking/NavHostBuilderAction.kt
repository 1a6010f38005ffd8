/*
 * Registers two navigation routes: "TrackingEvents" shows the activity's events screen, and
 * "TrackingLogs" renders trackingLogsScreen on the shared navState.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class NavHostBuilderAction(
    val activity: GenericBehaviorTrackingEventLogActivity,
    val navState: MutableState<*>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("TrackingEvents") { activity.trackingEventsScreen() }
        builder.composable("TrackingLogs") { navState.trackingLogsScreen() }
    }
}
