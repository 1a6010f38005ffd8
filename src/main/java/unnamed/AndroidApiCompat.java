/*
 * Static one-line wrappers, each calling a single Android framework or library method on the
 * object passed in. Callers reach WebView renderer details, receiver registration, fragment
 * callbacks, font variation, video audio focus, job binders and vibration effects through this
 * class. None of them keep state or check the API level themselves.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.JobIntentService;

import com.valvilio.android.ads.runa.internal.application.fragment.FragmentLifecycleWatcher;
import com.unity3d.services.ads.video.VideoPlayerView;

public final class AndroidApiCompat {

    /**
     * Only invokes the getter; the priority it returns is neither stored nor returned.
     */
    public static void logRendererPriorityAtExit(final RenderProcessGoneDetail detail) {
        detail.rendererPriorityAtExit();
    }

    public static void handleRenderCrash(final RenderProcessGoneDetail detail) {
        detail.didCrash();
    }

    public static void dispatchRenderProcessGone(final WebViewClient client, final WebView webView, final RenderProcessGoneDetail detail) {
        client.onRenderProcessGone(webView, detail);
    }

    public static void registerReceiverWithFlags(Context ctx, BroadcastReceiver r, IntentFilter f) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        ctx.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerFragmentCallbacks(FragmentManager fm, FragmentLifecycleWatcher c) {
        // Passing true also reports lifecycle events of nested child fragments.
        fm.registerFragmentLifecycleCallbacks(c, true);
    }

    public static void setFontVariation(Paint p, String s) {
        p.setFontVariationSettings(s);
    }

    public static void enableAudioFocus(VideoPlayerView view) {
        view.setAudioFocusRequest(2);
    }

    public static void disableAudioFocus(VideoPlayerView view) {
        view.setAudioFocusRequest(0);
    }

    public static IBinder getServiceBinder(final JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }

    public static VibrationEffect createOneShotVibration(int amplitude, long durationMs) {
        // The arguments are swapped into the platform order, duration first and then amplitude,
        // which must be 1 to 255 or DEFAULT_AMPLITUDE.
        return VibrationEffect.createOneShot(durationMs, amplitude);
    }
}
