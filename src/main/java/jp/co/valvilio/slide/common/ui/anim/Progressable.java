package jp.co.valvilio.slide.common.ui.anim;

/**
 * This interface should be implemented in {@code View}s that are "progressable", like
 * {@link android.widget.ProgressBar}. The view that implements this interface will get the
 * capability to set progress on it.
 */
public interface Progressable {

    /**
     * Get the current progress.
     *
     * @return The current progress.
     */
    float getProgress();

    /**
     * Sets the progress.
     *
     * @param progress The progress.
     */
    void setProgress(float progress);
}
