package com.elvovia.ad.internal.view;

import android.view.View;

// runnable for releasing the screen and hiding the cover view
public final class HideViewRunnable implements Runnable {

    public final PlayerViews playerViews;

    public HideViewRunnable(
            PlayerViews playerViews) {

        this.playerViews = playerViews;
    }

    @Override
    public final void run() {

        // Lets the screen turn off again, then removes the cover from layout.
        this.playerViews.screenView.setKeepScreenOn(false);

        this.playerViews.coverView.setVisibility(View.GONE);
    }
}
