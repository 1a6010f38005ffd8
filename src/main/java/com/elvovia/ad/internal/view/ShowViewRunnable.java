/*
 * Makes the player views' cover view visible when run; it changes nothing else.
 */
package com.elvovia.ad.internal.view;

import android.view.View;

// runnable to show the cover view
public final class ShowViewRunnable implements Runnable {

    public final PlayerViews playerViews;

    public ShowViewRunnable(PlayerViews playerViews) {
        this.playerViews = playerViews;
    }

    @Override
    public final void run() {
        this.playerViews.coverView.setVisibility(View.VISIBLE);
    }
}
