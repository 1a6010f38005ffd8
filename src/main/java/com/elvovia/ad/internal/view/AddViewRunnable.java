package com.elvovia.ad.internal.view;

import android.view.View;

// runnable to add a view to the player's container
public final class AddViewRunnable implements Runnable {
    public final PlayerViews playerViews;
    public final View view;

    public AddViewRunnable(PlayerViews playerViews, View view) {
        this.playerViews = playerViews;
        this.view = view;
    }

    @Override
    public final void run() {
        // Changes the view tree, so it must run on the main thread.
        this.playerViews.container.addView(this.view);
    }
}
