/*
 * Holds static one-call wrappers over newer Android platform APIs: render effects, rounded
 * corners, package checksums, expedited jobs, playback metrics and scroll capture. Each method
 * forwards its arguments to a single platform call, fixing some values as noted below. The class
 * holds no state, so the methods can be called in any order.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.media.metrics.PlaybackMetrics;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.zzatp;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class ApiCompatHelper2 {
    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    /**
     * The blur uses MIRROR tile mode, so pixels sampled beyond the source edge are mirrored copies
     * rather than transparent.
     */
    public static RenderEffect createBlurRenderEffect(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.MIRROR);
    }

    /**
     * Passes the fixed position 3; the bottom-right wrapper below passes 2, so the two methods
     * differ only in that constant.
     */
    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(3);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(2);
    }

    /**
     * Unlike the inset wrappers, the corner position comes from the caller and is passed straight
     * to Display.getRoundedCorner.
     */
    public static RoundedCorner getDisplayRoundedCorner(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    /**
     * Requests checksums for packageName with includeSplits false and a fixed required-types mask
     * of 8. Results arrive later through the listener rather than as a return value, and a missing
     * package or a bad installer certificate surfaces as the declared exceptions.
     */
    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, onChecksumsReadyListener);
    }

    /**
     * Same request and fixed arguments as above, but it accepts any List of trusted installers
     * instead of only an ArrayList.
     */
    public static void requestPackageChecksumsFromList(PackageManager packageManager, String packageName, List trustedInstallers, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, onChecksumsReadyListener);
    }

    /**
     * Same fixed arguments again, with the zzatp instance passed where the call expects its
     * OnChecksumsReadyListener.
     */
    public static void requestPackageChecksumsWithTarget(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzatp listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    /**
     * Marks the builder expedited in place and returns nothing, so the caller keeps using the same
     * builder.
     */
    public static void setExpeditedJob(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Sets a fixed player version string and returns the builder for chaining.
     */
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.8.0");
    }

    /**
     * Passes the view, rect, point and callback straight to the constructor and does not register
     * the target anywhere.
     */
    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }
}
