/*
 * Static helpers that set a configuration color mode, a view's focusable and autofill flags, and
 * create a bitmap with an explicit color space.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.view.View;

public final class ViewApiHelper {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setFocusable(int focusable, View view) {
        view.setFocusable(focusable);
    }

    public static void setImportantForAutofill(View view) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES, marking the view as relevant to
        // autofill.
        view.setImportantForAutofill(1);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // The null first argument means no DisplayMetrics are given, so the bitmap gets no density
        // taken from a display.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }
}
