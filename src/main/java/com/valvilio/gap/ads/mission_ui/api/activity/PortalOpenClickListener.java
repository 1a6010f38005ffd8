package com.valvilio.gap.ads.mission_ui.api.activity;

import android.view.View;

import com.valvilio.gap.ads.mission_core.RakutenReward;

/**
 * Force-closes the claim UI and opens the SDK portal on click.
 */
public final class PortalOpenClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Closes the claim UI before opening the portal, so the portal does not open with the
        // claim UI still on screen. The clicked view is not used.
        RakutenReward.forceClaimClose();
        RakutenRewardExtensionKt.openSDKPortalWithoutResult(RakutenReward.INSTANCE);
    }
}
