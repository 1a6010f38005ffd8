/*
 * Function0 bound to one NavHostController that performs a single fixed navigation step, chosen by
 * kind, and returns Unit.
 */
package unnamed;

import androidx.navigation.NavOptions;
import androidx.navigation.NavHostController;

import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Unit> {
    public final int kind;
    public final NavHostController controller;

    public NavigationAction(NavHostController navHostController, int kind) {
        this.kind = kind;
        this.controller = navHostController;
    }

    @Override
    public final Unit invoke() {
        return (Unit) use(this.kind, this.controller);
    }

    private static Object use(int kind, NavHostController navHostController) {
        // Kinds 0 and 1 navigate with no options, 2 and 3 pass a NavOptionsLambda builder, 4 goes
        // to the PIN route, and any other value pops back.
        switch (kind) {
            case 0:
                navHostController.navigate("shorts_behavior_log", (NavOptions) null);
                return Unit.INSTANCE;
            case 1:
                navHostController.navigate("shorts_api_response_log", (NavOptions) null);
                return Unit.INSTANCE;
            case 2: {
                // The integer selects which NavOptionsLambda body runs; 11 here and 12 below
                // select different bodies for the two routes.
                NavOptionsLambda options = new NavOptionsLambda(11);
                navHostController.navigate("TrackingEvents", options);
                return Unit.INSTANCE;
            }
            case 3: {
                NavOptionsLambda options = new NavOptionsLambda(12);
                navHostController.navigate("TrackingLogs", options);
                return Unit.INSTANCE;
            }
            case 4: {
                // The route is the text held by the PIN entry rather than a literal, so changing
                // that text changes where this navigates.
                String text = PinVerificationActivity.PinVerificationView.PIN.getText();
                navHostController.navigate(text, (NavOptions) null);
                return Unit.INSTANCE;
            }
            default: {
                String text = PinVerificationActivity.PinVerificationView.PHONE.getText();
                // Pops the entries above the PHONE route while keeping that route itself
                // (inclusive is false) and without saving the popped state. If the route is not on
                // the stack, nothing is popped.
                navHostController.popBackStack(text, false, false);
                return Unit.INSTANCE;
            }
        }
    }
}
