/*
 * Static helpers that each wrap a single Android platform call for notification channels, sticky
 * broadcast reads, audio focus requests or MediaPlayer seeks; each takes its target as an argument
 * and holds no state. The channel helpers pair up by fixed ids: createOfflineChannel with
 * getOfflineChannel, and createFcmFallbackChannel with getFcmFallbackChannel. A lookup finds a
 * channel only after the matching created channel has been registered with the
 * NotificationManager.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

public final class AudioNotificationHelper {
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this id has been created through the manager.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFcmFallbackChannel(String str) {
        // Unlike the offline channel, the importance here is fixed at default, and only the
        // user-visible name is passed in.
        return new NotificationChannel("fcm_fallback_notification_channel", str, NotificationManager.IMPORTANCE_DEFAULT);
    }

    // null receiver: only reads the current sticky broadcast
    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static AudioFocusRequest.Builder createGainFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN requests focus for an unknown length of time; the builder still needs
        // build() before AudioManager can use it.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        // Returns the same builder so calls can chain; with false, the system lowers the volume
        // itself instead of expecting the app to pause.
        return builder.setWillPauseWhenDucked(false);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    /**
     * position is in milliseconds. The sync modes land on a key frame, so a seek to 5000
     * may stop before or after it.
     */
    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void seekToNextSync(MediaPlayer mediaPlayer, long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long position) {
        // Unlike seekToClosest, this still lands on a sync frame, the one nearest to position.
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    public static void seekToClosest(MediaPlayer mediaPlayer, long position) {
        // SEEK_CLOSEST can stop between key frames, at the frame nearest to position, which may
        // take longer than the sync modes.
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }
}
