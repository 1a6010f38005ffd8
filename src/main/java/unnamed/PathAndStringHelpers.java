/*
 * Collects static helpers for path drawing, string building, Compose bookkeeping and small int
 * arithmetic. An instance also serves as an extractor factory and a tooltip dismiss listener. The
 * path helpers add fixed command sequences to a PathBuilder, and those that close and return give
 * the builder's full node list. The string helpers join their arguments in a fixed order that does
 * not always follow the parameter order. Inline-class values go through InlineClassCalls before
 * the arithmetic.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.Measurable;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;

// import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;  // not in this build
// import com.google.android.gms.measurement.internal.zzio;  // not in this build

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.slide.common.util.UserGuideHelper;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity;

import kotlin.KotlinNothingValueException;
import kotlin.UInt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class PathAndStringHelpers implements ExtractorsFactory, SimpleTooltip.OnDismissListener /* , Function: AppLovin internal, see apply below */ {
    /**
     * Starts with a diagonal relative line, then a horizontal step and a vertical step. From (0,
     * 0), (1, 1, 3, -2) passes (1, 1) and (4, 1) and ends at (4, -1).
     */
    public static void relativeLineThenCorner(PathBuilder builder, float dx, float dy, float dx2, float dy2) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
    }

    /**
     * Adds hash to the color's hash code and then multiplies; overflow wraps without error. If the
     * color hashes to 5, a hash of 2 and a multiplier of 31 give (5 + 2) * 31 = 217.
     */
    public static int hashWithColor(int hash, int multiplier, long color) {
        return (InlineClassCalls.colorHashCode(color) + hash) * multiplier;
    }

    /**
     * Reads the inclusive end, so 0..9 with offset 1 gives 10. An empty range such as 5..4 still
     * returns its end plus offset.
     */
    public static int offsetFromRangeEnd(int offset, IntRange range) {
        return range.getEndInclusive().intValue() + offset;
    }

    /**
     * Appends the measured result to the end of placeables and returns index + step as the next
     * index. index itself does not choose where the item goes.
     */
    public static int measureInto(Measurable measurable, long constraints, ArrayList placeables, int index, int step) {
        placeables.add(InlineClassCalls.measure(measurable, constraints));
        return index + step;
    }

    public static int addToUInt(UInt value, int amount) {
        return InlineClassCalls.uintBits(value) + amount;
    }

    /**
     * The order is first, then second, then the char, so ('!', "a", "b") gives "ab!".
     */
    public static String concatWithChar(char suffix, String first, String second) {
        return new StringBuilder(first).append(second).append(suffix).toString();
    }

    /**
     * The prefix comes first even though it is the second parameter: (7, "n=") gives "n=7".
     */
    public static String concatInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * (3, "[", "]") gives "[3]".
     */
    public static String wrapInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Appends into the caller's builder, which keeps the new text. The returned string includes
     * anything the builder already held.
     */
    public static String appendIntAndString(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatIntAndChar(String prefix, int value, char suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The float uses Java's Float.toString form, so 1.5f with 'x' adds "1.5x" and 2f adds "2.0x".
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Adds "true" or "false" before the suffix.
     */
    public static String appendBooleanAndString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Replaces any value already stored under the key. The returned list is the one now in the
     * map, so items added to it show up there.
     */
    public static ArrayList putNewList(Object key, Map map) {
        ArrayList list = new ArrayList<>();
        map.put(key, list);
        return list;
    }

    /**
     * The close joins back to the current subpath's start, and the list holds every node added so
     * far.
     */
    public static List closeAfterHorizontalTo(PathBuilder builder, float toX) {
        builder.horizontalLineTo(toX);
        builder.close();
        return builder.getNodes();
    }

    public static List closeAfterVerticalRelHorizontalRel(PathBuilder builder, float dy, float dx) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Takes a horizontal step, then a relative diagonal, then an absolute horizontal run to toX
     * before closing.
     */
    public static List closeAfterRelLineAndHorizontalTo(PathBuilder builder, float dx, float lineDx, float lineDy, float toX) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineTo(toX);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Returns an exception instead of throwing one, so a caller can write throw
     * nullCheckFailure(msg) where an expression is required. That return is reached only if the
     * call above returns normally.
     */
    public static KotlinNothingValueException nullCheckFailure(String message) {
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(message);
        return new KotlinNothingValueException();
    }

    /**
     * The remembered value is stored before apply schedules block to run with appliedValue.
     */
    public static void rememberAndApply(int rememberedValue, Composer composer, int appliedValue, Function2 block) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(appliedValue, block);
    }

    public static void horizontalToCloseAndMove(PathBuilder builder, float toX, float x, float y) {
        builder.horizontalLineTo(toX);
        builder.close();
        builder.moveTo(x, y);
    }

    public static void closeAndStartLine(PathBuilder builder, float x, float y, float lineX, float lineY) {
        builder.close();
        builder.moveTo(x, y);
        builder.lineTo(lineX, lineY);
    }

    /* Google Analytics measurement internals (zzio), not in this build; nothing calls it:
    public static void logMessage(zzio service, String message) {
        service.zzaW().zze().zza(message);
    }
    */

    public static boolean endNodeGroup(Composer composer) {
        // Ends the replace group before the node, the reverse of the order they were opened. The
        // caller gets the tracing state to branch on.
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Returns all nodes after a horizontal step, a vertical step and a close.
     */
    public static List closeAfterHorizontalRelVerticalRel(PathBuilder builder, float dx, float dy) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.close();
        return builder.getNodes();
    }

    public static void verticalRelLineRelHorizontalRel(PathBuilder builder, float dy, float lineDx, float lineDy, float dx) {
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineToRelative(dx);
    }

    /* Google Analytics measurement internals (zzio), not in this build; nothing calls it:
    public static void logOtherMessage(zzio service, String message) {
        service.zzaW().zzk().zza(message);
    }
    */

    public static void closeAfterLineAndRelCorner(PathBuilder builder, float x, float y, float dx, float dy) {
        // Returns nothing, unlike most close helpers here, so read getNodes once any further
        // subpaths are added.
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.close();
    }

    /* AppLovin SDK internal lambda; AppLovin internals are not in this build:
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // Any argument that is not an h5 fails here with a ClassCastException.
        return AppLovinNativeAdImpl.t((com.applovin.impl.h5) obj);
    }
    */

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // A new one-element array on each call, so every caller gets its own AMR extractor.
        return new Extractor[]{new AmrExtractor()};
    }

    @Override // io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.OnDismissListener
    public void onDismiss(SimpleTooltip simpleTooltip) {
        int mode = AnnouncementActivity.defaultMode;
        // Marks ANNOUNCEMENT_TIP as shown on every dismissal, whichever tooltip instance is passed
        // in.
        UserGuideHelper.markShown(UserGuideHelper.ViewWithTooltip.ANNOUNCEMENT_TIP);
    }
}
