/*
 * Static factories and setters for Android platform builders: notification channels and a
 * notification builder, an audio focus request, job constraints and text justification. The id
 * "LockScreen" ties the lock-screen notification builder to the channel with the same id, and that
 * channel must exist before such a notification is posted.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.StaticLayout;

import jp.co.valvilio.slide.feature.lockscreen.StartLockScreenService;

public final class PlatformBuilders {

    public static Notification.Builder createNotificationBuilder(final StartLockScreenService service) {
        return new Notification.Builder(service, "LockScreen");
    }

    public static NotificationChannel createFallbackChannel() {
        return new NotificationChannel("FallbackChannelId", "Default", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createMutedChannel(final String str) {
        // Low importance shows the notification without sound; the caller's string becomes the
        // channel id, and a channel that already exists keeps the importance it was created with.
        return new NotificationChannel(str, "MutedChannel", NotificationManager.IMPORTANCE_LOW);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static AudioFocusRequest.Builder enableDelayedFocusGain(final AudioFocusRequest.Builder req) {
        // Delayed gain needs an OnAudioFocusChangeListener set on the builder before build, or
        // build throws IllegalStateException.
        return req.setAcceptsDelayedFocusGain(true);
    }

    public static void requireStorageNotLow(final JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static void requireBatteryNotLow(final JobInfo.Builder builder, final boolean req) {
        builder.setRequiresBatteryNotLow(req);
    }

    public static void applyJustificationMode(final StaticLayout.Builder builder, final int i) {
        builder.setJustificationMode(i);
    }

    public static NotificationChannel createLockScreenChannel() {
        return new NotificationChannel("LockScreen", "Message", NotificationManager.IMPORTANCE_DEFAULT);
    }

}
