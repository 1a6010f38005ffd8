package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.os.Handler;

/**
 * Runs the progress tracker's polls on the player's handler.
 */
class HandlerDispatcher {

    private final Handler handler;

    HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
