/*
 * Adapts a Progressable's float progress into an android.util.Property named "progress", so
 * property animators can read and write it through getProgress and setProgress.
 */
package jp.co.valvilio.slide.common.ui.anim;

import android.util.Property;

/**
 * {@link Property} of {@link Progressable}.
 */
public class ProgressProperty extends Property<Progressable, Float> {

    public ProgressProperty() {
        super(Float.class, "progress");
    }

    @Override
    public final Float get(final Progressable progressable) {
        return progressable.getProgress();
    }

    @Override
    public void set(final Progressable progressable, final Float value) {
        progressable.setProgress(value);
    }
}
