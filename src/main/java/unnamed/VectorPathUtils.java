/*
 * Bundles small unrelated helpers: most take or build a Compose PathBuilder and append a fixed run
 * of line, close and move commands, some returning the builder's node list; others do int
 * arithmetic, StringBuilder appends, composable-call wrappers, list indexing, bitmap decoding and
 * a Volley error listener keyed by kind. The path helpers share no state and change only the
 * builder they are given or create, so the order of calls on one builder defines the path.
 * Relative commands offset from the current point; absolute ones set a coordinate.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Dp;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.android.volley.VolleyError;
import com.mbridge.msdk.foundation.tools.af;

import java.io.IOException;
import java.util.List;

import jp.co.valvilio.slide.feature.home.banner.BannerViewModel;

import kotlin.jvm.functions.Function2;

public final class VectorPathUtils implements com.android.volley.Response.ErrorListener {
    public final int kind;

    public VectorPathUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Starts a new path at (moveX, moveY), then relative horizontal, absolute vertical, relative
     * horizontal; for example (0, 0), 4, 10, -4 passes (4, 0) and (4, 10) and ends at (0, 10). It
     * is returned open so callers can continue it.
     */
    public static PathBuilder horizontalVerticalPath(float moveX, float moveY, float firstH, float verticalY, float secondH) {
        PathBuilder p = new PathBuilder();
        p.moveTo(moveX, moveY);
        p.horizontalLineToRelative(firstH);
        p.verticalLineTo(verticalY);
        p.horizontalLineToRelative(secondH);
        return p;
    }

    /**
     * Example: (2, 3), verticalY 9, h 5 goes to (2, 9) and then (7, 9).
     */
    public static PathBuilder moveVerticalHorizontalPath(float moveX, float moveY, float verticalY, float h) {
        PathBuilder p = new PathBuilder();
        p.moveTo(moveX, moveY);
        p.verticalLineTo(verticalY);
        p.horizontalLineToRelative(h);
        return p;
    }

    /**
     * Multiplies before dividing so the truncating integer division loses less; for example value
     * 7, mul 3, div 2, add 1 gives 21 / 2 = 10, plus 1 = 11. A div of 0 throws ArithmeticException
     * and a large value*mul can overflow int.
     */
    public static int scaleAndOffset(int value, int mul, int div, int add) {
        return (value * mul) / div + add;
    }

    /**
     * Absolute x to h1, relative vertical by v, absolute x to h2, then close back to the subpath's
     * start point.
     */
    public static void horizontalClosedPath(PathBuilder p, float h1, float v, float h2) {
        p.horizontalLineTo(h1);
        p.verticalLineToRelative(v);
        p.horizontalLineTo(h2);
        p.close();
    }

    /**
     * getNodes returns every node the builder holds, not just the three added here.
     */
    public static List verticalLinePathNodes(PathBuilder p, float v1, float x2, float y2) {
        p.verticalLineToRelative(v1);
        p.lineToRelative(x2, y2);
        p.close();
        return p.getNodes();
    }

    public static void appendDpString(float value, String separator, StringBuilder sb) {
        sb.append(Dp.toString_impl(value));
        sb.append(separator);
    }

    /**
     * Returns the whole builder text, not only the new part; for example "w=" with 12 and 'x'
     * gives "w=12x".
     */
    public static String appendIntAndChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static List zigzagPathNodes(PathBuilder p, float h1, float v1, float h2, float v2) {
        p.horizontalLineToRelative(h1);
        p.verticalLineTo(v1);
        p.horizontalLineToRelative(h2);
        p.verticalLineTo(v2);
        p.close();
        return p.getNodes();
    }

    public static void lineHorizontalVerticalRelative(PathBuilder p, float x1, float y1, float h, float v1) {
        p.lineTo(x1, y1);
        p.horizontalLineToRelative(h);
        p.verticalLineToRelative(v1);
    }

    public static void twoLinesAndClose(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineToRelative(x1, y1);
        p.lineToRelative(x2, y2);
        p.close();
    }

    public static void horizontalVerticalHorizontal(PathBuilder p, float h1, float v, float h2) {
        p.horizontalLineTo(h1);
        p.verticalLineTo(v);
        p.horizontalLineTo(h2);
    }

    public static void verticalHorizontalClosed(PathBuilder p, float v1, float h, float v2, float h2) {
        p.verticalLineToRelative(v1);
        p.horizontalLineToRelative(h);
        p.verticalLineToRelative(v2);
        p.horizontalLineTo(h2);
        p.close();
    }

    public static void lineHorizontalVertical(PathBuilder p, float x, float y, float h, float v) {
        p.lineToRelative(x, y);
        p.horizontalLineToRelative(h);
        p.verticalLineTo(v);
    }

    /**
     * close ends the current subpath before moveTo, so later commands start a fresh subpath at (x,
     * y).
     */
    public static void horizontalVerticalCloseMove(PathBuilder p, float h, float v1, float x, float y) {
        p.horizontalLineToRelative(h);
        p.verticalLineToRelative(v1);
        p.close();
        p.moveTo(x, y);
    }

    public static void closeAndMoveTo(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineToRelative(x1, y1);
        p.close();
        p.moveTo(x2, y2);
    }

    /**
     * Closes first, so the subpath in progress is finished before the move; the following vertical
     * is absolute and the horizontal relative.
     */
    public static void closeMoveVertical(PathBuilder p, float x1, float y1, float v, float h) {
        p.close();
        p.moveTo(x1, y1);
        p.verticalLineTo(v);
        p.horizontalLineToRelative(h);
    }

    public static void horizontalLineHorizontal(PathBuilder p, float h1, float x, float y, float h2) {
        p.horizontalLineTo(h1);
        p.lineToRelative(x, y);
        p.horizontalLineTo(h2);
    }

    public static void verticalThenHorizontal(PathBuilder p, float v, float h1, float x, float y) {
        p.verticalLineToRelative(v);
        p.horizontalLineTo(h1);
        p.lineToRelative(x, y);
    }

    /**
     * Example: (1, 1), verticalY 5, firstH 8, secondV -5 visits (1, 6), (8, 6) and (8, 1); the
     * path is left open.
     */
    public static PathBuilder verticalHorizontalVerticalPath(float moveX, float moveY, float verticalY, float firstH, float secondV) {
        PathBuilder p = new PathBuilder();
        p.moveTo(moveX, moveY);
        p.verticalLineToRelative(verticalY);
        p.horizontalLineTo(firstH);
        p.verticalLineToRelative(secondV);
        return p;
    }

    public static List closedHorizontalPathNodes(PathBuilder p, float x1, float y1, float h) {
        p.lineToRelative(x1, y1);
        p.horizontalLineToRelative(h);
        p.close();
        return p.getNodes();
    }

    /**
     * Runs the content function with the composer and int, then reports whether composition
     * tracing is active.
     */
    public static boolean invokeAndCheckTrace(Composer c, int param1, Function2 f) {
        f.invoke(c, param1);
        return ComposerKt.isTraceInProgress();
    }

    /**
     * endNode must follow the content call so anything it emits lands inside the open node.
     */
    public static boolean invokeAndEndNode(Composer c, int param1, Function2 f) {
        f.invoke(c, param1);
        c.endNode();
        return ComposerKt.isTraceInProgress();
    }

    public static void logError(String msg, String tag, Throwable t) {
        af.b(tag, new StringBuilder(msg).append(t).toString());
    }

    public static int resetCacheAndGetLength(BaseTextPreparedSelection s) {
        s.getState().resetCachedX();
        return s.getText$foundation_release().length();
    }

    /**
     * Indexes from the end: i of 1 gives the last element, and size 5 with i 2 gives index 3; i of
     * 0 or above the size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int i, List l) {
        return l.get(l.size() - i);
    }

    public static List verticalHorizontalPathNodes(PathBuilder p, float v1, float h1, float v2, float h2) {
        p.verticalLineTo(v1);
        p.horizontalLineToRelative(h1);
        p.verticalLineToRelative(v2);
        p.horizontalLineTo(h2);
        p.close();
        return p.getNodes();
    }

    public static int getAggregateChildKinds(LayoutNode n) {
        return n.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    /**
     * ParserException is an IOException, so its catch has to stay first to keep the message
     * carrying both lengths; other IOExceptions are wrapped as they are.
     */
    public Bitmap decodeBitmap(int i, byte[] b) throws ImageDecoderException {
        try {
            return BitmapUtil.a(i, b);
        } catch (androidx.media3.common.ParserException checkDataBounds) {
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + b.length + ", input length = " + i + ")", checkDataBounds);
        } catch (IOException checkDataBounds) {
            throw new ImageDecoderException(checkDataBounds);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 6:
                String tag = BannerViewModel.TAG;
                return;
            default:
                String tag2 = BannerViewModel.TAG;
                return;
        }
    }

    /**
     * Fixes kind at 6, the value onErrorResponse matches in its first case.
     */
    public VectorPathUtils(VectorPathUtils other) {
        this.kind = 6;
    }
}
