/*
 * Static helpers read optional MediaFormat keys, each falling back to a default when the key is
 * absent. Small wrappers also create a SurfaceControl transaction and set or clear a
 * NotificationManager's notification delegate.
 */
package unnamed;

import android.app.NotificationManager;
import android.media.MediaFormat;
import android.view.SurfaceControl;

public final class MediaFormatReader {
   public static int getCaptionServiceNumber(MediaFormat format) {
      // -1 stands for an absent key here, as it does for color standard and sample rate below, so
      // callers must treat -1 as unset rather than as a real value.
      return format.getInteger("caption-service-number", -1);
   }

   public static int getColorStandard(MediaFormat format) {
      return format.getInteger("color-standard", -1);
   }

   public static int getEncoderDelay(MediaFormat format) {
      // Encoder delay and padding default to 0 rather than -1, so a missing key reads as zero
      // delay or padding.
      return format.getInteger("encoder-delay", 0);
   }

   public static int getEncoderPadding(MediaFormat format) {
      return format.getInteger("encoder-padding", 0);
   }

   public static float getPixelAspectRatio(MediaFormat format) {
      // A missing ratio reads as 1.0, meaning square pixels.
      return format.getFloat("pixel-width-height-ratio-float", 1.0F);
   }

   public static int getRotationDegrees(MediaFormat format) {
      return format.getInteger("rotation-degrees", 0);
   }

   public static int getSampleRate(MediaFormat format) {
      return format.getInteger("sample-rate", -1);
   }

   public static long getSubsampleOffsetUs(MediaFormat format) {
      // Long.MAX_VALUE marks the key as absent, since 0 can be a real offset.
      return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
   }

   public static SurfaceControl.Transaction newTransaction() {
      return new SurfaceControl.Transaction();
   }

   public static void clearNotificationDelegate(NotificationManager manager) {
      // Passing null removes any delegate set earlier, such as the one set by the method below.
      manager.setNotificationDelegate(null);
   }

   public static void delegateNotificationsToGms(NotificationManager manager) {
      manager.setNotificationDelegate("com.google.android.gms");
   }
}
