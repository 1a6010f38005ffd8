/*
 * Produces one of two values from a stored NavController each time it is invoked, picked by
 * variant.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavInflater;

import kotlin.jvm.functions.Function0;

public final class NavControllerSupplier implements Function0 {
    // Selects which value of the controller is produced.
    public final int variant;
    public final NavController controller;

    public NavControllerSupplier(NavController navController, int i) {
        this.variant = i;
        this.controller = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        NavController navController = this.controller;
        switch (i) {
            case 0:
                // Variant 0 delegates to NavController's static a, passing the controller.
                return NavController.a(navController);
            default:
                boolean staticFlag = NavController.j;
                // Any other variant builds a fresh NavInflater on every call, from the
                // controller's a field and the navigator provider of its b field, so nothing is
                // cached between calls.
                return new NavInflater(navController.a, navController.b.get_navigatorProvider$navigation_runtime_release());
        }
    }
}
