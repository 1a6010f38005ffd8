// Stand-in for com.adjust.sdk.AdjustReferrerReceiver (Adjust SDK, not served by Maven Central): the install
// referrer broadcast goes nowhere without an attribution server; the referrer is logged only.
package com.adjust.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class AdjustReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("Adjust", "install referrer: ${intent.getStringExtra("referrer")}")
    }
}
