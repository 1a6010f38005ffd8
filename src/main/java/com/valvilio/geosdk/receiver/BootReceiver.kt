/*
 * Receives broadcasts but ignores every intent, so delivery to it starts no SDK work.
 */
package com.valvilio.geosdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Intentionally does nothing.
    }
}
