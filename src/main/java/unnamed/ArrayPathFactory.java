/*
 * Groups small static helpers with one class that acts as three factories, each switching on the
 * kind field. Most helpers add a fixed sequence of move, line and close commands to a Compose
 * PathBuilder, so vector paths can be written as short chains of calls. The start helpers create a
 * new builder, and the close helpers end the current subpath and return the node list. The rest
 * add ints, build RelativeLayout params with one rule, or build log text. The instance methods
 * return an extractor array, a new k, or a Bundleable read from a Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;

import com.elvovia.ad.FiveAdConfig;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import java.util.List;

import jp.tjkapp.adfurikunsdk.moviereward.LogUtil;

public final class ArrayPathFactory implements ExtractorsFactory, com.elvovia.ad.j, Bundleable.Creator {
    /**
     * Selector read by createExtractors and fromBundle. Each method tests only its own value, 4 or
     * 19, and sends every other value to its default branch.
     */
    public final int kind;

    public ArrayPathFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Plain int addition, so a total past Integer.MAX_VALUE wraps around: MAX_VALUE + 1 + 0 + 0
     * gives MIN_VALUE.
     */
    public static int sum(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * addRule(int) sets the verb with no anchor view, so this suits verbs such as CENTER_IN_PARENT
     * that need no sibling.
     */
    public static RelativeLayout.LayoutParams layoutParamsWithRule(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    /**
     * Starts a new path at absolute (x, y) and draws a horizontal segment dx long, leftward when
     * dx is negative. For example, (2, 3, 4) leaves the pen at (6, 3), and the caller keeps adding
     * commands to the returned builder.
     */
    public static PathBuilder startWithHorizontalRel(float x, float y, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        return builder;
    }

    /**
     * Two moves and no segment, so the pen ends at (x + dx, y + dy): (1, 1, 2, 5) leaves it at (3,
     * 6).
     */
    public static PathBuilder startWithRelativeMove(float x, float y, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.moveToRelative(dx, dy);
        return builder;
    }

    /**
     * Moves to (x, y), then runs vertically to absolute toY, then takes steps of dx across and dy
     * vertically. For example, (0, 0, 10, 5, -2) passes (0, 10) and (5, 10) and ends at (5, 8).
     */
    public static PathBuilder startWithVerticalToAndRelStep(float x, float y, float toY, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineTo(toY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    /**
     * Ends the current subpath with one horizontal step and a close, which joins back to the
     * subpath's start. The returned list holds every node in the builder, including earlier
     * subpaths.
     */
    public static List closeAfterHorizontalRel(PathBuilder builder, float dx) {
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Takes relative vertical and horizontal steps, draws an absolute line to (x, y), then closes
     * and returns all nodes.
     */
    public static List closeAfterRelStepAndLine(PathBuilder builder, float dy, float dx, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Adds segments without closing, so the builder stays open for more commands.
     */
    public static void horizontalRelVerticalToHorizontalRel(PathBuilder builder, float dx, float toY, float dx2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(toY);
        builder.horizontalLineToRelative(dx2);
    }

    public static void horizontalToRelStepVerticalTo(PathBuilder builder, float toX, float dy, float dx, float toY) {
        builder.horizontalLineTo(toX);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(toY);
    }

    /**
     * Joins prefix and suffix into one message and passes it, with the tag, to the log's d method.
     */
    public static void logConcatenated(String prefix, String suffix, LogUtil.Companion log, String tag) {
        log.d(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Appends into the caller's builder, which keeps the added text, so a later call logs
     * everything gathered so far.
     */
    public static void appendAndLog(StringBuilder builder, String text, LogUtil.Companion log, String tag) {
        builder.append(text);
        log.d(tag, builder.toString());
    }

    public static PathBuilder startWithVerticalRel(float x, float y, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    public static PathBuilder startWithVerticalToAndLine(float x, float y, float toY, float lineX, float lineY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineTo(toY);
        builder.lineTo(lineX, lineY);
        return builder;
    }

    /**
     * When dx2 is -dx and dy2 is -dy, the four steps already end at the start: (4, 3, -4, -3)
     * traces a 4 by 3 rectangle before the close.
     */
    public static List closeAfterRelSteps(PathBuilder builder, float dx, float dy, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * close ends the current subpath before moveTo starts a new one, so segments added after this
     * are not joined to the earlier shape.
     */
    public static void closeAndStartHorizontalRel(PathBuilder builder, float x, float y, float dx) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
    }

    public static void lineToThenRelCorner(PathBuilder builder, float x, float y, float dy, float dx) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
    }

    public static void relSteps(PathBuilder builder, float dx, float dy, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
    }

    public static void relStepsThenVerticalTo(PathBuilder builder, float dx, float dy, float dx2, float toY) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(toY);
    }

    /**
     * Finishes one shape at absolute x toX and closes it, then starts a separate subpath at (x, y)
     * with a vertical run to toY.
     */
    public static void horizontalToCloseAndStartVerticalTo(PathBuilder builder, float toX, float x, float y, float toY) {
        builder.horizontalLineTo(toX);
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(toY);
    }

    /**
     * All four targets are absolute, so earlier relative offsets do not affect them. Starting at
     * y0, (5, 7, 1, 2) visits (5, y0), (5, 7), (1, 7) and (1, 2).
     */
    public static void absoluteSteps(PathBuilder builder, float toX, float toY, float toX2, float toY2) {
        builder.horizontalLineTo(toX);
        builder.verticalLineTo(toY);
        builder.horizontalLineTo(toX2);
        builder.verticalLineTo(toY2);
    }

    public static void relStepHorizontalToVerticalRel(PathBuilder builder, float dx, float dy, float toX, float dy2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(toX);
        builder.verticalLineToRelative(dy2);
    }

    public static void closeAndStartVerticalRelHorizontalTo(PathBuilder builder, float x, float y, float dy, float toX) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(toX);
    }

    public static void verticalRelHorizontalToVerticalRelHorizontalRel(PathBuilder builder, float dy, float toX, float dy2, float dx) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(toX);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * Unlike most close helpers here, this one returns nothing, so the caller reads getNodes
     * itself once the path is complete.
     */
    public static void closeAfterVerticalRelSteps(PathBuilder builder, float dy, float dx, float dy2, float dx2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineToRelative(dx2);
        builder.close();
    }

    /**
     * Makes a fresh k on every call; kind is not used here.
     */
    @Override // com.elvovia.ad.j
    public final com.elvovia.ad.k a(Context context, FiveAdConfig fiveAdConfig) {
        return new com.elvovia.ad.k(context, fiveAdConfig);
    }

    /**
     * Returns a new one-element array on each call: kind 4 gives an AC-3 extractor and any other
     * kind an AC-4 extractor.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 4:
                return new Extractor[]{new Ac3Extractor()};
            default:
                return new Extractor[]{new Ac4Extractor()};
        }
    }

    /**
     * Kind 19 passes the bundle to AdPlaybackState.a, and every other kind passes it to
     * AdPlaybackState.AdGroup.a. The caller must therefore set kind to match what the bundle
     * holds.
     */
    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 19:
                return AdPlaybackState.a(bundle);
            default:
                return AdPlaybackState.AdGroup.a(bundle);
        }
    }
}
