/*
 * Static one-line wrappers around Android and java.nio calls, each taking its receiver as the
 * first argument: color space lookups, BitmapFactory.Options field resets, receiver registration,
 * canvas clipping, StrictMode setup and a shallow file tree walk. The methods share no state and
 * can be called in any order.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;

import java.nio.file.FileSystemException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public final class GraphicsCompat {
    public static FileSystemException createFileSystemException(String str) {
        return new FileSystemException(str);
    }

    public static void emptyAction() {
    }

    public static int getBt709Ordinal() {
        // Returns the enum position, not a ColorSpace. Compare it only with other ordinals of
        // ColorSpace.Named taken on the same runtime.
        return ColorSpace.Named.BT709.ordinal();
    }

    public static int getAdobeRgbOrdinal() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static int getCieLabOrdinal() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void registerNonExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system or from this app.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clipOutRegion(Canvas canvas, RectF rectF) {
        // clipOutRect removes the rectangle from the clip, so later drawing on this canvas skips
        // that area until the canvas state is restored.
        canvas.clipOutRect(rectF);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void walkFileTreeToDepthOne(Path path, Set options, FileVisitor fileVisitor) {
        try {
            // A maxDepth of 1 visits the start path and its direct entries only. Subdirectories at
            // that depth are reported through visitFile and are not descended into.
            Files.walkFileTree(path, options, 1, fileVisitor);
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so any failure, including a checked IOException, reaches
            // callers as the original exception without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
