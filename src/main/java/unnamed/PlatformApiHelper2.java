/*
 * Groups one-line static wrappers around newer Android platform APIs: ad-services measurement
 * deletion and source registration, text segmentation, cursor anchor info, stylus handwriting and
 * activity transitions. No method here checks the API level, so callers must do that before
 * calling.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

import com.elvovia.ad.AdReportDialogActivity;

import java.util.concurrent.Executor;

public final class PlatformApiHelper2 {
    /**
     * Passes override type 1 with enter and exit animation resource ids of 0.
     * setExitTransitionNone below differs only in passing override type 0.
     */
    public static void setEnterTransitionNone(AdReportDialogActivity activity) {
        activity.overrideActivityTransition(1, 0, 0);
    }

    /**
     * Returns the builder the framework hands back, so these helpers can be chained like the
     * builder's own setters.
     */
    public static DeletionRequest.Builder clearDomainUris(DeletionRequest.Builder builder) {
        return builder.setDomainUris(null);
    }

    public static DeletionRequest.Builder clearOriginUris(DeletionRequest.Builder builder) {
        return builder.setOriginUris(null);
    }

    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static DeletionRequest.Builder setDeletionModeAll(DeletionRequest.Builder builder) {
        return builder.setDeletionMode(0);
    }

    public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(final CharSequence sequence, final TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(sequence, textPaint);
    }

    /**
     * An unchecked cast: an argument that is not a SegmentFinder throws ClassCastException, while
     * null passes through as null.
     */
    public static SegmentFinder castToSegmentFinder(final Object o) {
        return (SegmentFinder) o;
    }

    public static void doNothing() {
    }

    public static void registerMeasurementSource(final MeasurementManager manager, final Uri uri, final Executor executor, final OutcomeReceiver outcomeReceiver) {
        // Passes null for the input event parameter; the outcome is delivered to outcomeReceiver
        // through the given executor.
        manager.registerSource(uri, null, executor, outcomeReceiver);
    }

    /**
     * Forwards the coordinates unchanged, in left, top, right, bottom order.
     */
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void acceptStylusHandwriting(InputMethodManager manager, View view) {
        manager.acceptStylusHandwritingDelegation(view);
    }

    public static void setExitTransitionNone(AdReportDialogActivity activity) {
        activity.overrideActivityTransition(0, 0, 0);
    }

    public static DeletionRequest.Builder setMatchBehaviorDelete(DeletionRequest.Builder builder) {
        return builder.setMatchBehavior(0);
    }
}
