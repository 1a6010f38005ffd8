/*
 * When run, keeps the screen on through the player's screen view and hides both the cover and
 * overlay views, using GONE so they also take no layout space.
 */
package com.elvovia.ad.internal.view;

import android.view.View;

public final class KeepScreenOnRunnable implements Runnable {

    public final PlayerViews playerViews;

    public KeepScreenOnRunnable(PlayerViews playerViews) {
        this.playerViews = playerViews;
    }

    @Override
    public final void run() {
        this.playerViews.screenView.setKeepScreenOn(true);

        this.playerViews.coverView.setVisibility(View.GONE);

        this.playerViews.overlayView.setVisibility(View.GONE);
    }
}
