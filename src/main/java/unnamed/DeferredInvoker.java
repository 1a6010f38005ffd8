/*
 * Zero-argument callback that performs a captured call later, using a receiver, an argument and a
 * boolean whose types depend on kind. Kinds 0, 1 and the default forward to static helpers and
 * return their results. Kind 2 alone has its own logic: it calls the captured Function1 with the
 * delay setting's value only when the flag is false. The two extra constructors fix kind at 0 or 2
 * and take arguments in a different order.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Fl;

import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingDelayTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParser;

public final class DeferredInvoker implements Function0 {
    // selects which wrapped call invoke() performs
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final boolean flag;

    public DeferredInvoker(Object receiver, Object argument, boolean flag, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Fl.a((XmlPullParser) this.receiver, this.flag, (Fl) this.argument);
            case 1:
                return InMobiBanner.a((InMobiBanner) this.receiver, (PublisherCallbacks) this.argument, this.flag);
            case 2:
                Function1 onPermitted = (Function1) this.receiver;
                LockScreenSettingDelayTime delayTime = (LockScreenSettingDelayTime) this.argument;
                // A true flag suppresses the call entirely; Unit is returned either way, so the
                // caller cannot tell whether the function ran.
                if (!this.flag) {
                    onPermitted.invoke(delayTime.getValue());
                }
                return Unit.INSTANCE;
            // Kind 3 and any other unexpected value cast the receiver to a navigator state; a
            // receiver of another type throws ClassCastException.
            default:
                return NavController.NavControllerNavigatorState.j((NavController.NavControllerNavigatorState) this.receiver, (NavBackStackEntry) this.argument, this.flag);
        }
    }

    /**
     * Fixes kind at 0; the parser becomes the receiver and the Fl becomes the argument, matching
     * the casts in that branch.
     */
    public DeferredInvoker(XmlPullParser xmlPullParser, boolean flag, Fl fl) {
        this.kind = 0;
        this.receiver = xmlPullParser;
        this.flag = flag;
        this.argument = fl;
    }

    /**
     * Fixes kind at 2; the function is stored as the receiver and the delay setting as the
     * argument, as the kind 2 branch expects.
     */
    public DeferredInvoker(boolean flag, Function1 function1, LockScreenSettingDelayTime lockScreenSettingDelayTime) {
        this.kind = 2;
        this.flag = flag;
        this.receiver = function1;
        this.argument = lockScreenSettingDelayTime;
    }
}
