/*
 * Debug actions for the ID SDK test screen, chosen by type. Type 0 opens a fixed points-history
 * page in the in-app web view, type 1 wipes the app's user data, and any other value opens a fixed
 * shop page the same way. Both web views are launched with TrackingScreen.Unknown and the same
 * flag arguments.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen;
import jp.co.valvilio.slide.debug.debugapp.idsdk.IdSdkTestActivity;
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IdSdkTestActions implements Function0<Unit> {
    public final int type;
    public final IdSdkTestActivity activity;

    public IdSdkTestActions(IdSdkTestActivity idSdkTestActivity, int type) {
        this.type = type;
        this.activity = idSdkTestActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                TrackingScreen unknown = TrackingScreen.Unknown;
                Context context = this.activity;
                // The false, null and true arguments to createIntent are identical in both web
                // branches; only the address and title differ.
                context.startActivity(SimpleWebViewActivity.createIntent(context, "https://points.example/history/", "Point Club", false, null, true, unknown));
                return Unit.INSTANCE;
            case 1:
                // The service lookup is checked with instanceof, so a missing or unexpected
                // service skips the wipe instead of throwing.
                Object systemService = this.activity.getSystemService("activity");
                ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                if (activityManager != null) {
                    // clearApplicationUserData erases this app's data, and on success the system
                    // stops the app, so later code may not run.
                    activityManager.clearApplicationUserData();
                }
                return Unit.INSTANCE;
            default:
                TrackingScreen unknown2 = TrackingScreen.Unknown;
                Context context2 = this.activity;
                context2.startActivity(SimpleWebViewActivity.createIntent(context2, "https://shop.example/", "Example Market", false, null, true, unknown2));
                return Unit.INSTANCE;
        }
    }
}
