/*
 * Static pass-throughs to Android framework calls, with some arguments fixed. Two of them record
 * styleable attribute data on a CoordinatorLayout, one binds a service with callbacks delivered
 * through an executor, and one opens content as an image asset.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

public final class LayoutBindingUtils {
    /**
     * Passes 0 as defStyleAttr so that only the style resource is recorded. The method below does
     * the reverse.
     */
    public static void saveStyleableDataWithRes(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, defStyleRes);
    }

    public static void saveStyleableDataWithAttr(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    /**
     * The argument order differs from the framework's: the connection is third here but last in
     * bindService. A false result means the bind did not succeed. This Executor overload needs API
     * 29.
     */
    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    /**
     * Asks for any image MIME type and passes a null cancellation signal, so the open cannot be
     * cancelled. FileNotFoundException reaches the caller when the content cannot be opened.
     */
    public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }
}
