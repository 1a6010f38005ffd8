/*
 * Static one-line wrappers over Android platform calls: MediaFormat lookups with fixed keys and
 * fallback values, PropertyMapper registrations for layout inspection attributes, PerformancePoint
 * construction, and clearing a WebView's render process client. The methods share no state and can
 * be called in any order.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.inspector.PropertyMapper;
import android.webkit.WebView;

import java.util.function.IntFunction;

public final class MediaUtils {
    /**
     * Returns -1 when the format has no channel-count key, so callers must read -1 as unknown
     * rather than as a count. The width, height, bitrate and other integer getters below use the
     * same -1 fallback.
     */
    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    /**
     * Registers measureWithLargestChild as a boolean property under attribute id i and returns the
     * id the mapper assigns for it.
     */
    public static int mapMeasureWithLargestChild(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapBoolean("measureWithLargestChild", i);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Fixed default point: 1280 by 720 at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("iconPadding", i);
    }

    public static int getHeight(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static int mapDividerPadding(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("dividerPadding", i);
    }

    /**
     * The -1.0f fallback marks a missing frame-rate. A stored rate of 0 comes back as 0, which
     * stays distinct from the fallback.
     */
    public static float getFrameRate(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    /**
     * exo-pcm-encoding is a custom key, not one of the standard MediaFormat keys; when it is
     * absent the result is -1.
     */
    public static int getPcmEncoding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static int getColorTransfer(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-transfer", -1);
    }

    public static int getColorRange(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-range", -1);
    }

    /**
     * Unlike the other getters this one falls back to 0, so a missing key and a stored zero cannot
     * be told apart.
     */
    public static int getIntegerOrZero(MediaFormat mediaFormat, String key) {
        return mediaFormat.getInteger(key, 0);
    }

    public static void noop() {
    }

    /**
     * intFunction turns a showDividers flag value into the set of names the inspector displays.
     */
    public static int mapShowDividers(PropertyMapper propertyMapper, int i, IntFunction intFunction) {
        return propertyMapper.mapIntFlag("showDividers", i, intFunction);
    }

    public static void clearRenderProcessClient(WebView webView) {
        // Passing null removes any render process client previously set on this WebView.
        webView.setWebViewRenderProcessClient(null);
    }
}
