package jp.co.valvilio.slide.feature.appdriver

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavGraphBuilder
import jp.co.valvilio.slide.feature.appdriver.navigation.appDriverRoute

/**
 * Implements the builder function type so an instance can be passed straight to NavHost as its
 * graph builder.
 */
class AppDriverNavGraph(
    private val darkMode: Boolean,
    private val appDriverActivity: AppDriverActivity
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Arguments: theme flag, back action, external link handler, click tracking
        navGraphBuilder.appDriverRoute(
            darkMode,
            { appDriverActivity.finish() },
            // The deeplink dispatcher starts the returned intent itself.
            { uri: Uri -> Intent(Intent.ACTION_VIEW, uri) },
            appDriverActivity::trackFirebase
        )
    }
}
