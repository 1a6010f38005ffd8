/*
 * Assorted static helpers, mostly small sequences of Compose vector path commands, each taking or
 * making a PathBuilder; helpers that return a node list finish with close() and then getNodes().
 * Others restore audio attributes from a Bundle, tag a Firebase field descriptor with a protobuf
 * number, register a broadcast receiver, and handle strings, map entries and warning logs. Path
 * helpers only append to the builder they are given, so their order of calls sets the shape.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Log;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PathBuilderHelper implements Bundleable.Creator {
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return AudioAttributes.a(bundle);
    }

    public static FieldDescriptor withProtobufTag(int tag, FieldDescriptor.Builder builder) {
        // Attaches a protobuf tag annotation as a property before building, so the encoder writes
        // this field under the given tag number.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * Absolute commands go to given coordinates while relative ones move from the current point;
     * for example (0, 0, 10, 5, 5) gives moveTo(0,0), a line to (10,0), then a line to (15,5).
     */
    public static PathBuilder createPathWithLines(float x, float y, float x1, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(x1);
        builder.lineToRelative(dx, dy);
        return builder;
    }

    /**
     * close() ends the current subpath before moveTo begins a new one at (x, y), so the next
     * segment is not joined to the previous shape.
     */
    public static void closeAndMoveHorizontal(PathBuilder builder, float x, float y, float x1) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineTo(x1);
    }

    /**
     * The vertical segment is added before the close, so it is part of the shape being closed, not
     * the new subpath.
     */
    public static void closeAndMoveRelative(PathBuilder builder, float dy, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.close();
        builder.moveTo(x, y);
    }

    /**
     * Starts a new subpath and draws two sides relative to (x, y); for (2, 3, 4, 5) the points go
     * (2,3), (6,3), then (6,8).
     */
    public static void closeAndMoveRelativeRect(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Three relative sides followed by close make a rectangle from the current point: for (5, 10,
     * -5) from (0,0) the points are (0,5), (10,5), (10,0), then back to (0,0).
     */
    public static void closeRelativeRectPath(PathBuilder builder, float dy, float dx, float dy1) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy1);
        builder.close();
    }

    /**
     * The returned list is the builder's node list after closing, so it includes every command
     * added before this call as well.
     */
    public static List closeMixedLinePathNodes(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.lineTo(x, y);
        builder.lineToRelative(dx, dy);
        builder.close();
        return builder.getNodes();
    }

    public static List closeMixedPathNodes(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.lineToRelative(dx, dy);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    public static List closeRelativeLinePathNodes(PathBuilder builder, float dx, float dy, float dx1, float dy1) {
        builder.lineToRelative(dx, dy);
        builder.lineToRelative(dx1, dy1);
        builder.close();
        return builder.getNodes();
    }

    public static List closeRelativePathNodes(PathBuilder builder, float dx, float dy, float x) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static List closeRelativeVerticalPathNodes(PathBuilder builder, float dx, float dy, float dy1) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineToRelative(dy1);
        builder.close();
        return builder.getNodes();
    }

    public static List closeVerticalPathNodes(PathBuilder builder, float dy) {
        builder.verticalLineToRelative(dy);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Two absolute lines then a close make a triangle with the current point as the first corner.
     */
    public static void drawClosedLineSegments(PathBuilder builder, float x, float y, float x1, float y1) {
        builder.lineTo(x, y);
        builder.lineTo(x1, y1);
        builder.close();
    }

    public static void drawHorizontalVerticalSegments(PathBuilder builder, float x, float dy, float x1) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x1);
    }

    public static void drawRelativeLinePath(PathBuilder builder, float dx, float dy, float dy1, float dx1) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx1);
    }

    public static void drawRelativeRectangle(PathBuilder builder, float dy, float dx, float dy1, float dx1) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx1);
    }

    public static void drawVerticalAbsoluteSegments(PathBuilder builder, float y, float x, float dy) {
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
    }

    public static void drawVerticalHorizontalSegments(PathBuilder builder, float dy, float x, float dy1) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy1);
    }

    /**
     * The filter matches only the single given action; the platform returns the first matching
     * sticky intent, or null if there is none.
     */
    public static Intent registerBroadcastReceiver(String action, Context context, BroadcastReceiver receiver) {
        return context.registerReceiver(receiver, new IntentFilter(action));
    }

    public static void buildRelativeHorizontalPath(PathBuilder builder, float dx, float dx1, float dy, float x) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(dx1, dy);
        builder.horizontalLineTo(x);
    }

    public static String concatBuilderString(StringBuilder suffix, String prefix) {
        // The prefix comes first and the builder's contents after it, so ("ab", "x") gives "xab";
        // a null suffix is appended as the text "null".
        return (new StringBuilder(prefix)).append((Object) suffix).toString();
    }

    public static void drawLineHorizontalVertical(PathBuilder builder, float x, float y, float x1, float dy) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy);
    }

    public static PathBuilder createPathWithHorizontalRelativeSegments(float x, float y, float x1, float dy, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        return builder;
    }

    public static List closeLineHorizontalVerticalNodes(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.close();
        return builder.getNodes();
    }

    public static List closeLineRectPathNodes(PathBuilder builder, float x, float y, float x1, float dy) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy);
        builder.close();
        return builder.getNodes();
    }

    public static List closeVerticalLinePathNodes(PathBuilder builder, float dx, float dy, float y) {
        builder.lineToRelative(dx, dy);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    public static ArrayList putNewList(Object key, LinkedHashMap map) {
        // put replaces any list already stored under the key, and the key keeps its earlier
        // insertion position in the LinkedHashMap.
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    public static void logWarning(int value, String message, String tag) {
        // The number is appended straight after the message, so ("size: ", 3) logs "size: 3" under
        // the given tag.
        Log.w(tag, (new StringBuilder(message)).append(value).toString());
    }

    /**
     * The moveTo between the two horizontal lines leaves a gap, making them two unconnected
     * strokes.
     */
    public static void moveHorizontalSegments(PathBuilder builder, float x, float x1, float y, float x2) {
        builder.horizontalLineTo(x);
        builder.moveTo(x1, y);
        builder.horizontalLineTo(x2);
    }
}
