/*
 * Thin static wrappers over Android graphics and WebView APIs that return ColorSpace.Named
 * ordinals as ints, turn off Safe Browsing on a WebSettings and set a bitmap decode's preferred
 * color space. These platform APIs first appear in API level 26.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.webkit.WebSettings;

public final class GraphicsCompatKt {
   public static final int ciexyzColorSpaceId() {
      // An ordinal is the constant's position in the platform enum, so it maps back to a constant
      // only through ColorSpace.Named.values().
      return ColorSpace.Named.CIE_XYZ.ordinal();
   }

   public static final int dciP3ColorSpaceId() {
      return ColorSpace.Named.DCI_P3.ordinal();
   }

   /**
    * Affects only the WebView that owns these settings.
    */
   public static final void disableSafeBrowsing(WebSettings settings) {
      settings.setSafeBrowsingEnabled(false);
   }

   public static final int displayP3ColorSpaceId() {
      return ColorSpace.Named.DISPLAY_P3.ordinal();
   }

   public static final int extendedSrgbColorSpaceId() {
      return ColorSpace.Named.EXTENDED_SRGB.ordinal();
   }

   public static final int linearExtendedSrgbColorSpaceId() {
      return ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal();
   }

   public static final int linearSrgbColorSpaceId() {
      return ColorSpace.Named.LINEAR_SRGB.ordinal();
   }

   public static final void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
      // The decoder reads this field when it decodes with these options, so it must be set
      // beforehand.
      options.inPreferredColorSpace = colorSpace;
   }
}
