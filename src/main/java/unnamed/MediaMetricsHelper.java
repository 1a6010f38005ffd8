/*
 * Static helpers that set single fields on platform media-metrics and ContentInfo builders, and
 * set fixed player name and version strings. They also test or cast an IllegalStateException
 * against ForegroundServiceStartNotAllowedException. None keeps state; each either forwards one
 * argument to a builder setter or returns a cast or comparison.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/* Thin wrappers around framework API calls. */
public final class MediaMetricsHelper {

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType) {
        builder.setSampleMimeType(sampleMimeType);
    }

    public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    /**
     * Any other IllegalStateException makes this cast throw ClassCastException, so
     * isForegroundServiceException is the check that guards it.
     */
    public static ForegroundServiceStartNotAllowedException toForegroundServiceException(IllegalStateException exception) {
        return (ForegroundServiceStartNotAllowedException) exception;
    }

    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        // Returns the same builder with the fixed player name set, so the call can be chained.
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static void readMessage(ForegroundServiceStartNotAllowedException exception) {
        // The message is read and then discarded, so this call has no effect beyond the getter
        // itself.
        exception.getMessage();
    }

    public static boolean isForegroundServiceException(IllegalStateException exception) {
        // ForegroundServiceStartNotAllowedException exists only from API level 31.
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // Like withPlayerName, this returns the same builder, here with a fixed version string
        // set, so calls can be chained.
        return builder.setPlayerVersion("2.18.1");
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static boolean isNoneSessionId(LogSessionId logSessionId) {
        // This compares with equals rather than reference identity, so a separate but equal
        // LogSessionId instance still counts as none.
        return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
