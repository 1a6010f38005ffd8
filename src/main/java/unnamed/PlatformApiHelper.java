/*
 * Gathers one-line static wrappers around platform graphics, intent and audio calls, plus two
 * empty methods; it holds no state.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.HardwareRenderer;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.ImageReader;

public final class PlatformApiHelper {
    /**
     * Both no-op methods are empty, so calls to them have no effect.
     */
    public static void noOpSecond() {
    }

    public static void noOpFirst() {
    }

    public static HardwareRenderer createRenderer() {
        return new HardwareRenderer();
    }

    public static ImageReader createImageReader(int width, int height) {
        // The fourth argument allows only one image to be acquired from the reader at a time.
        return ImageReader.newInstance(width, height, 1, 1, 768L);
    }

    public static RenderNode createRenderNode() {
        // The name passed to RenderNode labels the node for debugging and does not change how it
        // draws.
        return new RenderNode("BlurEffect");
    }

    public static void setIntentIdentifier(Intent intent, String identifier) {
        intent.setIdentifier(identifier);
    }

    public static void drawFrame(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        frameRenderRequest.syncAndDraw();
    }

    public static Bitmap wrapBuffer(HardwareBuffer hardwareBuffer) {
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, (ColorSpace) null);
    }

    public static void drawBitmapOnCanvas(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        // Draws at the canvas origin with a null Paint, so default drawing settings apply.
        recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void enableOffload(AudioTrack.Builder builder, boolean enabled) {
        builder.setOffloadedPlayback(enabled);
    }

    public static HardwareRenderer.FrameRenderRequest waitForPresent(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        // Marks the request so its frame waits until presented, and returns the request for
        // chaining into drawFrame.
        return frameRenderRequest.setWaitForPresent(true);
    }
}
