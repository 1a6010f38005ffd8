/*
 * Single-method callback interface; onUnlatched takes no arguments and returns nothing.
 */
package jp.co.valvilio.slide.common.async;

public interface LatchedRunnable$UnlatchListener {
        void onUnlatched();
    }
