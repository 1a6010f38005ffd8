package jp.co.valvilio.slide.debug.debugapp.shorts

import androidx.navigation.NavHostController

/**
 * Controller actions for the ShortsDebug app.
 */

class NavControllerAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Implements () -> Unit, so it can be passed directly wherever a plain click callback is
     * expected.
     */
    override fun invoke() {
        navController.navigateUp()
    }
}
