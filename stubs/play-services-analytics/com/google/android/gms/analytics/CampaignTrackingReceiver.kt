// Stand-in for com.google.android.gms.analytics.CampaignTrackingReceiver (play-services-analytics, not served by
// Maven Central): Google Analytics campaign attribution is an analytics service; the referrer is logged only.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

open class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("GAv4", "campaign referrer: ${intent.getStringExtra("referrer")}")
    }
}
