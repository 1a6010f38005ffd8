/*
 * Static wrappers that each make one platform call: a surface sync group, builders for attribution
 * registration, a media player, handwriting settings, a pending intent start mode and a surface
 * lifecycle. The builders are meant to be used in order. First create params from a URI, then
 * build the registration request from the params list and the top origin, then optionally clear
 * its destinations and its input event. The two no-op methods do nothing.
 */
package unnamed;

import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerParams;
import android.app.ActivityOptions;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.EditText;
import android.window.SurfaceSyncGroup;

import com.google.android.material.search.SearchBar;

import java.util.List;

public final class PlatformApiHelper3 {
    public static void noOpFirst() {
    }

    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        // Creates a new group with a fixed name on every call.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static WebSourceParams.Builder createSourceParamsBuilder(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    /**
     * Builds the player from the given context rather than with the no-argument constructor.
     */
    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }

    public static WebTriggerParams.Builder createTriggerParamsBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }

    /**
     * Widens only the left and right bounds; the top and bottom offsets stay at zero.
     */
    public static void setSearchBarHandwritingOffsets(SearchBar searchBar, float left, float right) {
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }

    public static ActivityOptions setPendingIntentBackgroundStartMode(ActivityOptions activityOptions) {
        // Returns what the platform setter returns, so the result can be chained or passed
        // straight to a start call.
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void enableHandwritingDelegate(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void setSurfaceLifecycleManual(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static WebSourceRegistrationRequest.Builder createSourceRegistrationBuilder(List list, Uri topOriginUri) {
        // The list holds the web source params. The platform rejects a null top origin URI, so the
        // caller passes it.
        return new WebSourceRegistrationRequest.Builder(list, topOriginUri);
    }

    /**
     * Each clear method sets one optional field back to null and returns the builder so calls can
     * be chained.
     */
    public static WebSourceRegistrationRequest.Builder clearAppDestination(WebSourceRegistrationRequest.Builder builder) {
        return builder.setAppDestination(null);
    }

    public static WebSourceRegistrationRequest.Builder clearWebDestination(WebSourceRegistrationRequest.Builder builder) {
        return builder.setWebDestination(null);
    }

    public static WebSourceRegistrationRequest.Builder clearVerifiedDestination(WebSourceRegistrationRequest.Builder builder) {
        return builder.setVerifiedDestination(null);
    }

    public static WebSourceRegistrationRequest.Builder clearInputEvent(WebSourceRegistrationRequest.Builder builder) {
        return builder.setInputEvent(null);
    }

    public static void noOpSecond() {
    }
}
