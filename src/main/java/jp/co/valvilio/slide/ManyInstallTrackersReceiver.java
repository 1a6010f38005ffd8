/*
 * Handles a broadcast intent by passing the same intent first to Adjust's referrer receiver and
 * then to Google Analytics' campaign receiver, then saves its "referrer" extra through AppPref.
 */
package jp.co.valvilio.slide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import jp.co.valvilio.slide.common.prefs.AppPref;

import timber.log.Timber;

public class ManyInstallTrackersReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPref appPref = new AppPref(context);
        Timber.tag("ManyInstallTrackersReceiver");
        Timber.d("onReceive: %s", intent.toString());

        new AdjustReferrerReceiver().onReceive(context, intent);
        new CampaignTrackingReceiver().onReceive(context, intent);


        Bundle bundle = intent.getExtras();
        // If the extras bundle or the key is missing, referrer is null, and that null is still
        // passed to setInstallReferrer.
        String referrer = bundle != null ? bundle.getString("referrer") : null;
        appPref.setInstallReferrer(referrer);
    }
}
