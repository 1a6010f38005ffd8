/*
 * Groups one-line wrappers over platform calls on animated drawables, text layout, views and job
 * scheduling. Each wrapper takes its receiver as a parameter and holds no state. None of the
 * methods checks the running API level before making its call.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public final class ApiCompatHelpers {
    public static void stopRepeating(AnimatedImageDrawable drawable) {
        // A repeat count of 0 plays the animation once, with no repeats.
        drawable.setRepeatCount(0);
    }

    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useLineSpacing) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacing);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        // Always passes true, so this helper can set the flag but never clear it.
        builder.setImportantWhileForeground(true);
    }

    public static void setAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void setAccessibilityHeading(View view) {
        // Always marks the view as a heading and never clears that mark.
        view.setAccessibilityHeading(true);
    }
}
