/*
 * Groups unrelated static helpers for Compose path building, composer groups and string joining,
 * with one instance type that acts as several library callbacks at once. kind only affects Id3
 * frame filtering; the other callback methods ignore it. Some path helpers start a new PathBuilder
 * with moveTo and return it for more segments. Others extend a given builder and, when they close
 * the path, return its node list.
 */
package unnamed;

import android.media.UnsupportedSchemeException;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.slide.common.util.UserGuideHelper;
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity;

import kotlin.KotlinNothingValueException;

public final class CompatHelper implements ExoMediaDrm.Provider, ActivityResultCallback, SimpleTooltip.OnDismissListener, Bundleable.Creator, Id3Decoder.FramePredicate, androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate {
    public final int kind;

    /**
     * kind is read only by evaluate.
     */
    public CompatHelper(int i) {
        this.kind = i;
    }

    /**
     * Plain int addition, so the result wraps on overflow; for example, 1, 2, 3, 4, 5 gives 15.
     */
    public static int sumFive(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }

    /**
     * Appends base to the raw list as an autoboxed Integer, then returns a + b; the return value
     * does not depend on the list.
     */
    public static int addAndSum(int base, ArrayList list, int a, int b) {
        list.add(base);
        return a + b;
    }

    /**
     * Moves to the start point, draws across to x = midX, then vertically to y = endY. For
     * example, (0, 0, 5, 3) goes to (5, 0) and then (5, 3).
     */
    public static PathBuilder buildHorizontalPath(float startX, float startY, float midX, float endY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineTo(midX);
        pathBuilder.verticalLineTo(endY);
        return pathBuilder;
    }

    /**
     * Draws vertically to y = midY, then a relative line by (deltaX, deltaY). For example, (1, 1,
     * 4, 2, -1) goes to (1, 4) and ends at (3, 3).
     */
    public static PathBuilder buildVerticalPath(float startX, float startY, float midY, float deltaX, float deltaY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(midY);
        pathBuilder.lineToRelative(deltaX, deltaY);
        return pathBuilder;
    }

    /**
     * Closes the replace group that is open now and opens a new one keyed i, then returns whatever
     * the composer has remembered at its current position. That value may be Composer.Empty when
     * nothing is stored yet.
     */
    public static Object rememberValue(Composer composer, int i) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(i);
        return composer.rememberedValue();
    }

    /**
     * Appends to the caller's builder, so earlier content is kept in the result. For example, a
     * builder holding "a" with prefix "=" and 7 gives "a=7".
     */
    public static String appendValue(int a, String prefix, StringBuilder sb) {
        sb.append(prefix);
        sb.append(a);
        return sb.toString();
    }

    /**
     * The group is opened and closed on composer while the lookup runs on composer2; i2 and i3 are
     * passed unchanged to stringResource.
     */
    public static String stringResourceInGroup(Composer composer, int i, int i2, Composer composer2, int i3) {
        composer.startReplaceGroup(i);
        String stringResource = StringResources_androidKt.stringResource(i2, composer2, i3);
        composer.endReplaceGroup();
        return stringResource;
    }

    /**
     * append(Object) uses the fragment's toString, or the text "null" for a null fragment.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * A null b, c or d is appended as "null", but a null a makes the StringBuilder constructor
     * throw NullPointerException.
     */
    public static String concatStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends to the caller's builder, so repeated calls add up and the returned text includes any
     * earlier content.
     */
    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Draws vertically to y = f and across to x = f2, closes the subpath, and returns every node
     * in the builder, including nodes added before this call.
     */
    public static List closedPathNodes(PathBuilder pathBuilder, float f, float f2) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Relative steps are offsets from the current point. For example, from (2, 2) with 3, 4, 1 the
     * path goes to (2, 5), (6, 5) and (6, 1), then closes.
     */
    public static List closedRelativePathNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Each single call on the wrapper locks it, but code that iterates the map must synchronize on
     * the returned map itself.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * Calls SnapshotStateMapKt.unsupported first; the exception is only built if that call returns
     * normally.
     */
    public static KotlinNothingValueException unsupportedOperation() {
        SnapshotStateMapKt.unsupported();
        return new KotlinNothingValueException();
    }

    /**
     * Extends the path without closing it. For example, from (0, 0) with 2, 5, 1 it goes to (0,
     * 2), (5, 2) and (5, 1).
     */
    public static void verticalRelativePath(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineTo(f3);
    }

    /**
     * Draws a relative line by (f, f2), a relative vertical line by f3, then a line to the
     * absolute x = f4.
     */
    public static void lineRelativePath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * The header name is the last argument; the value is a followed directly by b.
     */
    public static void setHeaderValue(String a, String b, BaseRequest.Settings settings, String str2) {
        settings.setHeader(str2, new StringBuilder(a).append(b).toString());
    }

    /**
     * Mixes relative and absolute steps. For example, (1, 1, 2, 3, 0) goes to (3, 1), (3, 4) and
     * then (0, 4).
     */
    public static PathBuilder buildStepPath(float startX, float startY, float midX, float midY, float endX) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(midX);
        pathBuilder.verticalLineToRelative(midY);
        pathBuilder.horizontalLineTo(endX);
        return pathBuilder;
    }

    /**
     * Draws across to x = f, a straight line to (f2, f3), closes the path, and returns all of the
     * builder's nodes.
     */
    public static List closedLinePathNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Same shape as closedLinePathNodes, but the horizontal step is relative and nothing is
     * returned.
     */
    public static void closeLinePath(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
    }

    /**
     * Draws a staircase whose first two steps are relative and last two absolute, and leaves the
     * path open.
     */
    public static void stepPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
    }

    /**
     * Same steps as verticalRelativePath, then closes the path.
     */
    public static void closedVerticalPath(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * Same steps as stepPath, then closes the path.
     */
    public static void closedStepPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The cast means this instance only works where the result type is ActivityResult.
        FullScreenWebViewDisplay.h((ActivityResult) obj);
    }

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // An unsupported scheme is turned into UnsupportedDrmException, which the outer catch also
        // handles. Any failure is therefore logged and a DummyExoMediaDrm is returned instead of
        // an exception being thrown.
        try {
            try {
                return new FrameworkMediaDrm(uuid);
            } catch (UnsupportedSchemeException e) {
                throw new UnsupportedDrmException(e);
            }
        } catch (Exception unused) {
            Log.c("Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new DummyExoMediaDrm();
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Only kind 27 passes the frame to Id3Decoder.a; every other kind rejects all frames by
        // returning false.
        switch (kind) {
            case 27:
                return Id3Decoder.a(i, i2, i3, i4, i5);
            default:
                return false;
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Ignores kind and always builds the object through HeartRating.b.
        return HeartRating.b(bundle);
    }

    @Override
    public final void onDismiss(SimpleTooltip simpleTooltip) {
        int i = GuideWebViewActivity.REQUEST_CODE;
        // Marks WEEK_BOX_TIP as shown, whichever tooltip was dismissed.
        UserGuideHelper.setTooltipShown(UserGuideHelper.ViewWithTooltip.WEEK_BOX_TIP);
    }
}
