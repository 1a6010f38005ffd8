/*
 * Holds the four timed steps of a ContentLoadingProgressBar as Runnables chosen by kind, all
 * sharing the bar's fields. The field a is the time the bar was shown or -1. The fields b and c
 * record whether the delayed e and f posts are pending. The field d, set by a hide request, stops
 * a pending show.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int kind;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.kind = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Resets a to -1 so that the next elapsed-time check treats the bar as never
                // shown.
                this.progressBar.b = false;
                this.progressBar.a = -1L;
                this.progressBar.setVisibility(8);
                return;
            case 1:
                this.progressBar.c = false;
                if (!this.progressBar.d) {
                    // Stamps the show time against which the hide branch measures its 500 ms
                    // minimum.
                    this.progressBar.a = System.currentTimeMillis();
                    this.progressBar.setVisibility(0);
                    return;
                }
                return;
            case 2:
                this.progressBar.a = -1L;
                this.progressBar.d = false;
                this.progressBar.removeCallbacks(this.progressBar.e);
                this.progressBar.b = false;
                if (!this.progressBar.c) {
                    // Waits 500 ms before showing; c keeps repeated calls from posting f twice.
                    this.progressBar.postDelayed(this.progressBar.f, 500L);
                    this.progressBar.c = true;
                    return;
                }
                return;
            default:
                this.progressBar.d = true;
                this.progressBar.removeCallbacks(this.progressBar.f);
                this.progressBar.c = false;
                long currentTimeMillis = System.currentTimeMillis() - this.progressBar.a;
                // Keep the bar visible for at least 500 ms once it has been shown
                if (currentTimeMillis >= 500 || this.progressBar.a == -1) {
                    this.progressBar.setVisibility(8);
                    return;
                } else if (!this.progressBar.b) {
                    // For example, a bar shown at a = 10,000 and hidden at 10,200 gives 200 ms
                    // elapsed, so e is posted to run after the remaining 300 ms; b stops a second
                    // post.
                    this.progressBar.postDelayed(this.progressBar.e, 500 - currentTimeMillis);
                    this.progressBar.b = true;
                    return;
                } else {
                    return;
                }
        }
    }
}
