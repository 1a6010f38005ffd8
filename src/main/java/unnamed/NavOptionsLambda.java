package unnamed;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Navigation options for the tracking debug screens (kinds 11 and 12 of NavigationAction): a
 * destination already on top of the back stack is reused instead of stacked again.
 */
public final class NavOptionsLambda implements Function1<NavOptionsBuilder, Unit> {
    public final int kind;

    public NavOptionsLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(NavOptionsBuilder builder) {
        builder.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }
}
