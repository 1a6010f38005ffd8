/*
 * Calls launcherAppCircle again when its recompose scope invokes this lambda with a Composer and
 * an Integer, passing the captured app, index, title, subtitle and content. Only the first flag
 * word gets its low bit set through updateChangedFlags. otherChangedFlags is passed on exactly as
 * captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingLauncherApp;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LockScreenSettingLambda implements Function2 {
    public final LockScreenSettingLauncherApp launcherApp;
    public final int index;
    public final String title;
    public final String subtitle;
    public final Function2 content;
    public final int changedFlags;
    public final int otherChangedFlags;

    public LockScreenSettingLambda(LockScreenSettingLauncherApp launcherApp, int index, String title, String subtitle, Function2 content, int changedFlags, int otherChangedFlags) {
        this.launcherApp = launcherApp;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.changedFlags = changedFlags;
        this.otherChangedFlags = otherChangedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composerObject = (Composer) o;
        ((Integer) o1).getClass();
        // The Integer argument is only checked with getClass(), which throws on null, and its
        // value is ignored. With changedFlags of 4 the call receives updateChangedFlags(5).
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        LockScreenSettingScreenKt.launcherAppCircle(launcherApp, index, title, subtitle, content, composerObject, changedFlags2, otherChangedFlags);
        return Unit.INSTANCE;
    }
}
