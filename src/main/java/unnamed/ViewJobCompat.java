/*
 * Static wrappers that pass a receiver straight to newer Android setters: a JobInfo trace tag,
 * StaticLayout bounds-for-width turned off, and two content sensitivity levels on a View.
 */
package unnamed;

import android.app.job.JobInfo;
import android.text.StaticLayout;
import android.view.View;

public final class ViewJobCompat {
    public static void setJobTraceTag(JobInfo.Builder builder, String str) {
        builder.setTraceTag(str);
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static void markViewSensitive(View view) {
        // The two sensitivity methods differ only in the raw int they pass.
        view.setContentSensitivity(1);
    }

    public static void markViewAutoSensitivity(View view) {
        view.setContentSensitivity(0);
    }
}
