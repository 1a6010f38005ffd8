/*
 * Static one-line wrappers around Android platform APIs added in Android 12 or later: builders and
 * setters for media metrics events, a render effect, an outcome receiver cast and a surface
 * transaction call. Each method forwards to a single platform call, so callers must only reach it
 * on a device whose API level has that class.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class MediaMetricsHelper3 {

  public static NetworkEvent.Builder newNetworkEventBuilder() {
    return new NetworkEvent.Builder();
  }

  public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
    return new PlaybackErrorEvent.Builder();
  }

  public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
    return new PlaybackMetrics.Builder();
  }

  public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
    return new PlaybackStateEvent.Builder();
  }

  /**
   * The int goes to the TrackChangeEvent.Builder constructor, which the platform takes as the
   * track type, such as audio, video or text.
   */
  public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int changeReason) {
    return new TrackChangeEvent.Builder(changeReason);
  }

  public static OutcomeReceiver castOutcomeReceiver(Object receiver) {
    // Throws ClassCastException if the object is not an OutcomeReceiver.
    return (OutcomeReceiver) receiver;
  }

  public static RenderEffect createEmptyRenderEffect() {
    // An offset of 0 by 0 moves nothing, giving a RenderEffect that leaves the content as drawn.
    return RenderEffect.createOffsetEffect(0, 0);
  }

  public static void applySurfaceTransactionOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
    // The transaction is applied together with the next frame drawn for this surface rather than
    // at once.
    attachedSurfaceControl.applyTransactionOnDraw(transaction);
  }

  public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
    builder.setVideoFrameRate(videoFrameRate);
  }

  public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int trackChangeReason) {
    builder.setTrackChangeReason(trackChangeReason);
  }

  public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
    builder.setStreamType(streamType);
  }

  public static void setMediaDuration(PlaybackMetrics.Builder builder, long mediaDurationMillis) {
    builder.setMediaDurationMillis(mediaDurationMillis);
  }

  public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
    builder.setPlaybackType(playbackType);
  }

  /**
   * This method and the next mark a track as on or off using the platform constants, for use with
   * a TrackChangeEvent.
   */
  public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
    builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
  }

  public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
    builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
  }
}
