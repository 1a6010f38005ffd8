package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;

public final class AudioNotificationHelper {
    /**
     * importance is passed through unchanged.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFcmFallbackChannel(String str) {
        // 3 is IMPORTANCE_DEFAULT.
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    // null receiver: only reads the current sticky broadcast; flag 4 = not exported
    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static AudioFocusRequest.Builder createGainFocusRequestBuilder() {
        // 1 is AudioManager.AUDIOFOCUS_GAIN.
        return new AudioFocusRequest.Builder(1);
    }

    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With false, the app does not pause itself when it is asked to duck.
        return builder.setWillPauseWhenDucked(false);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    /**
     * position is in milliseconds. Modes 0 to 3 are SEEK_PREVIOUS_SYNC, SEEK_NEXT_SYNC,
     * SEEK_CLOSEST_SYNC and SEEK_CLOSEST. The sync modes land on a key frame, so a seek to 5000
     * may stop before or after it.
     */
    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, 0);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void seekToNextSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, 1);
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, 2);
    }

    public static void seekToClosest(MediaPlayer mediaPlayer, long position) {
        // SEEK_CLOSEST lands on the exact frame and can be slower than the sync modes.
        mediaPlayer.seekTo(position, 3);
    }
}
