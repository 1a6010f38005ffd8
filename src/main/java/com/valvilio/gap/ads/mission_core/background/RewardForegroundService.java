/*
 * Hands the given Service to the WebViewBinder constructor; nothing else is added.
 */
package com.valvilio.gap.ads.mission_core.background;

import android.app.Service;

public final class RewardForegroundService extends WebViewBinder {
    public RewardForegroundService(Service service) {
        super(service);
    }
}
