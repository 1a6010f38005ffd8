/*
 * Renders text as a barcode image. ZXing's MultiFormatWriter encodes the contents into a bit
 * matrix with no margin, using UTF-8 only when a character lies beyond Latin-1. Each module then
 * becomes an opaque black or white pixel of an ARGB_8888 Bitmap. Null contents, or arguments ZXing
 * rejects with IllegalArgumentException, give null, while WriterException reaches the caller.
 */
package jp.co.valvilio.pointpartner.barcode.utility;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

/**
 * Static utility methods, to create barcode bitmaps.
 */
public class BarcodeImageUtil {
    /**
     * Generate barcode bitmap.
     */
    public static Bitmap createBarcodeBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        if (contents == null)
            return null;

        EnumMap<EncodeHintType, Object> hints = null;
        // Use UTF-8 if the contents have characters outside Latin-1
        for (int i = 0; i < contents.length(); i++) {
            // Any char above 0xFF, such as U+20AC (0x20AC), switches the hint to UTF-8; if every
            // char is Latin-1, no character set hint is passed at all.
            if (contents.charAt(i) > 0xFF) {
                hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                break;
            }
        }

        if (hints == null) {
            hints = new EnumMap<>(EncodeHintType.class);
        }
        hints.put(EncodeHintType.MARGIN, 0);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        int[] pixels;
        try {
            result = writer.encode(contents, format, width, height, hints);
            // The matrix may differ in size from the requested width and height, so the pixel
            // buffer and bitmap follow its dimensions.
            width = result.getWidth();
            height = result.getHeight();
            pixels = new int[width * height];
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
