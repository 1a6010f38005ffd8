/*
 * Receives push messages from PnpChannelMessagingService through onPendingIntentReady and passes
 * each message's data map, together with the message itself, to the injected
 * NotificationDataHandler.
 */
package jp.co.valvilio.slide.common.push;

import android.app.PendingIntent;

import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

public class PushService extends Hilt_PushService {

    @Inject NotificationDataHandler notificationDataHandler;

    @Override
    public final void onPendingIntentReady(RemoteMessage messageRemote, PendingIntent channelId) {
        notificationDataHandler.handleRemoteMessage(messageRemote.getData(), messageRemote);
    }
}
