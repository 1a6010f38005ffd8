/*
 * Runs one of three actions on a fullscreenAd object, chosen by kind: 0 starts AdActivity through
 * a shared launcher, 1 closes an open controller held in v and posts an event carrying the
 * playback position, and any other value calls l() on the ad. The launcher is created once and
 * kept in a static field of com.elvovia.ad.internal.fullscreen.b. Its b field is therefore shared
 * by every task, and it lets only one launch through at a time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.elvovia.ad.AdActivity;

public final class AdLaunchTask implements Runnable {
    public final int kind;
    public final com.elvovia.ad.f fullscreenAd;

    public AdLaunchTask(com.elvovia.ad.f fullscreenAd, int kind) {
        this.kind = kind;
        this.fullscreenAd = fullscreenAd;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                com.elvovia.ad.f adInstanceVar = fullscreenAd;
                Context contextObject = adInstanceVar.a_4;
                // The launcher is created on first use, and every later task reuses the same
                // instance.
                if (com.elvovia.ad.internal.fullscreen.b.a == null) {
                    com.elvovia.ad.internal.fullscreen.b.a = new com.elvovia.ad.internal.fullscreen.a();
                }
                com.elvovia.ad.internal.fullscreen.a launcher = com.elvovia.ad.internal.fullscreen.b.a;
                // A non-null b means an earlier launch already stored an ad there. This ad then
                // gets an error through c(0, ...) instead of a second activity start.
                if (launcher.b != null) {
                    adInstanceVar.c(0, new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.AD_ACTIVITY_LAUNCHER_ALREADY_LAUNCHING, null, null));
                } else {
                    launcher.b = adInstanceVar;
                    // The ReleaseRunnable is queued with postDelayed to run 1000 ms after b is
                    // claimed.
                    launcher.a.postDelayed(new ReleaseRunnable(launcher, 25), 1000L);
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context taken from a_4 may
                        // not be an Activity, and starting an activity from a non-activity context
                        // without it throws.
                        contextObject.startActivity(new Intent(contextObject, AdActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        adInstanceVar.c(0, new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.AD_ACTIVITY_LAUNCHER_START_ACTIVITY_FAILED, null, e));
                        // Clearing b after a failed start lets the next launch go ahead instead of
                        // being rejected as already launching.
                        launcher.b = null;
                    }
                }
            }
            case 1 -> {
                com.elvovia.ad.f adInstanceVar = fullscreenAd;
                if (adInstanceVar.v != null) {
                    // The position is read before f() runs and before v is cleared, so the posted
                    // event carries where playback stood when the close began.
                    int currentPositionMsValue = adInstanceVar.h_3.getCurrentPositionMs();
                    adInstanceVar.f();
                    com.elvovia.ad.internal.fullscreen.c fullscreenControllerObj = adInstanceVar.v;
                    // getAndSet(true) makes this teardown run at most once per controller, even if
                    // it is reached again.
                    if (!fullscreenControllerObj.m_2.getAndSet(true)) {
                        fullscreenControllerObj.g.removeAllViews();
                        fullscreenControllerObj.k = null;
                        fullscreenControllerObj.l = null;
                        fullscreenControllerObj.a.finish();
                    }
                    adInstanceVar.v = null;
                    com.elvovia.ad.internal.r adVisibilityTimerObj = adInstanceVar.o;
                    // The event is posted through o's a with the position, t_2 and the code 6
                    // rather than delivered inline.
                    adVisibilityTimerObj.a.post(new AdEventTask(adVisibilityTimerObj, currentPositionMsValue, adInstanceVar.t_2, 6));
                }
            }
            default -> fullscreenAd.l();
        }
    }
}
