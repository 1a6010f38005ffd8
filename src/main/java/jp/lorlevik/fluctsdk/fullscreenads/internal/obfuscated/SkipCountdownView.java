/*
 * Shows a skip countdown in a TextView held in a container. start reveals the container with empty
 * text, and each later update shows the whole seconds left until the target time. The container is
 * hidden once that time is reached. update does nothing before start. start may run only once, and
 * only when the text view is a direct child of the container.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class SkipCountdownView {

    @NonNull
    private final FrameLayout container;

    @NonNull
    private final TextView textView;
    /**
     * Set by start and never cleared, so a view instance can count down only once.
     */
    boolean started = false;

    public SkipCountdownView(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.container = frameLayout;
        this.textView = textView;
    }

    /**
     * Skips setText when the shown text already matches, so updates within the same second leave
     * the view untouched.
     */
    private void setCountdownText(@NonNull String text) {
        if (this.textView.getText().equals(text)) {
            return;
        }
        this.textView.setText(text);
    }

    public void start() {
        // indexOfChild returns -1 unless the text view is a direct child of the container.
        if (this.container.indexOfChild(this.textView) < 0) {
            throw new IllegalArgumentException("Anomaly pattern detected");
        }
        if (this.started) {
            throw new IllegalStateException("Anomaly pattern detected");
        }
        // The text stays empty until the first update.
        this.container.setVisibility(View.VISIBLE);
        setCountdownText("");
        this.started = true;
    }

    public void update(long currentMillis, long targetMillis) {
        // Negative times are rejected even before start.
        if (currentMillis < 0 || targetMillis < 0) {
            throw new IllegalArgumentException("Anomaly pattern detected");
        }
        if (!this.started) {
            return;
        }
        // Works in any unit shared by both arguments, but the division below treats it as
        // milliseconds.
        long remainingMillis = targetMillis - currentMillis;
        if (remainingMillis <= 0) {
            // Nothing here makes the container visible again.
            this.container.setVisibility(View.GONE);
        } else {
            // For example, 2500 ms left shows 3, and 1 ms left still shows 1.
            // Remaining time shown in whole seconds, rounded up.
            setCountdownText(String.valueOf((int) Math.ceil(remainingMillis / 1000.0d)));
        }
    }
}
