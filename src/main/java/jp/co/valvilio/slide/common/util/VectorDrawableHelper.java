/*
 * Static helpers that load a vector drawable through VectorDrawableCompat, using a static app
 * context, and set a drawable as a view background. The context field must be assigned before any
 * load, or the call throws a NullPointerException.
 */
package jp.co.valvilio.slide.common.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import jp.co.valvilio.slide.SlideApp;

public class VectorDrawableHelper {

    public static SlideApp context;

    private VectorDrawableHelper() {
    }

    public static VectorDrawableCompat loadVectorDrawable(int drawableId) {
        // VectorDrawableCompat.create returns null when the resource cannot be loaded. Passed to
        // setBackground, that null clears the view's background.
        return VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
    }

    public static void setBackground(@NonNull View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackground(@NonNull View view, int drawableId) {
        setBackground(view, loadVectorDrawable(drawableId));
    }
}
