/*
 * Captures every argument of one HomeScreenKt.HomePointUserComponent call, namely modifier, user
 * model, user preferences, elevation and click callback, plus the caller's changed flags. The
 * composable can then run again with whatever Composer invoke receives. invoke returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.common.user.model.UserModel;
import jp.co.valvilio.slide.feature.home.ui.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda2 implements Function2 {
    public final Modifier modifier;
    public final UserModel user;
    public final UserPref userPref;
    public final float elevation;
    public final Function0 onClick;
    /**
     * These are the flags exactly as first passed. invoke sets bit 0 on a copy, e.g. 2 becomes 3,
     * and leaves this field unchanged.
     */
    public final int changedFlags;

    public HomeScreenLambda2(Modifier modifier, UserModel user, UserPref userPref, float elevation, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.user = user;
        this.userPref = userPref;
        this.elevation = elevation;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only the first argument is used. The second must be a non-null Integer, or the cast or
        // the getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HomeScreenKt.HomePointUserComponent(this.modifier, this.user, this.userPref, this.elevation, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
