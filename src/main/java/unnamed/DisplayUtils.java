/*
 * Static one-line wrappers over platform APIs for the window cutout mode, the music stream's
 * minimum volume, weighted typefaces and the cutout's bottom safe inset.
 */
package unnamed;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public final class DisplayUtils {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }

    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Starts from Typeface.DEFAULT, so only weight and italic change; the platform accepts weights
     * from 1 to 1000.
     */
    public static Typeface createTypeface(int weight, boolean italic) {
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }

    public static void readSafeInsetBottom(DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }
}
