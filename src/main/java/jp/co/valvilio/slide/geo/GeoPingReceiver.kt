/*
 * Shows a short toast with the current time in epoch milliseconds whenever a broadcast reaches
 * this receiver, ignoring the intent.
 */
package jp.co.valvilio.slide.geo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

class GeoPingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Toast.makeText(context, "${System.currentTimeMillis()}", Toast.LENGTH_SHORT).show()
    }
}
