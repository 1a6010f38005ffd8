/*
 * Click listener for a debug screen. Depending on its type code, it clears the ad repository, runs
 * a partial ad sequence, or toggles a favorite status, each through a static helper on the
 * captured activity.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.debug.SlideAdEntityTestActivity;

public final class DebugClickListener implements View.OnClickListener {
    public final int type;
    public final SlideAdEntityTestActivity activity;

    public DebugClickListener(SlideAdEntityTestActivity slideAdEntityTestActivity, int type) {
        this.type = type;
        this.activity = slideAdEntityTestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly; 2 and any other value reach the favorite toggle.
        switch (this.type) {
            case 0:
                SlideAdEntityTestActivity.clearAdRepository(this.activity);
                return;
            case 1:
                SlideAdEntityTestActivity.runPartialAdSequence(this.activity);
                return;
            default:
                SlideAdEntityTestActivity.toggleFavoriteStatus(this.activity);
                return;
        }
    }
}
