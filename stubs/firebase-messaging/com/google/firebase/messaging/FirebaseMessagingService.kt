// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served by
// Maven Central): the service a push message is handed to. With no push server nothing delivers to it;
// an intent carrying the message's extras (as the real com.google.android.c2dm.intent.RECEIVE broadcast does)
// is turned into a RemoteMessage and handed to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (extras != null) onMessageReceived(RemoteMessage(extras))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    open fun onDeletedMessages() {}
}
