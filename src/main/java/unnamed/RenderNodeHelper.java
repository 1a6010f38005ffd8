/*
 * Static wrappers for RenderNode, TextPaint cursor and Window calls, each forwarding to a single
 * platform method. Several of them fix a boolean argument instead of taking it.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.Window;

public final class RenderNodeHelper {

  public static int getTextRunCursorBefore(TextPaint paint, CharSequence text, int offset, int limit) {
    // Text from index 0 to offset is the context, laid out left to right, and limit is the
    // position moved from. With a surrogate pair at 4–5, offset 6 and limit 6, the result is 4.
    return paint.getTextRunCursor(text, 0, offset, false, limit, Paint.CURSOR_BEFORE);
  }

  public static void setAlpha(RenderNode node, float alpha) {
    node.setAlpha(alpha);
  }

  public static void setOutline(RenderNode node, Outline outline) {
    node.setOutline(outline);
  }

  public static void setStatusBarContrastEnforced(Window window) {
    // Always passes false, turning off the contrast the system enforces behind the status bar.
    window.setStatusBarContrastEnforced(false);
  }

  public static void setUseCompositingLayer(RenderNode node, Paint paint) {
    // The paint's alpha, blend mode and color filter apply when the layer is composited.
    node.setUseCompositingLayer(true, paint);
  }

  public static int getTextRunCursorAfter(TextPaint paint, CharSequence text, int offset, int limit) {
    return paint.getTextRunCursor(text, 0, offset, false, limit, Paint.CURSOR_AFTER);
  }

  public static void setHasOverlappingRendering(RenderNode node) {
    node.setHasOverlappingRendering(true);
  }

  public static void setScaleX(RenderNode node, float scaleX) {
    node.setScaleX(scaleX);
  }

  public static void setClipToOutline(RenderNode node, boolean clipToOutline) {
    node.setClipToOutline(clipToOutline);
  }

  public static void setScaleY(RenderNode node, float scaleY) {
    node.setScaleY(scaleY);
  }

  public static void setClipToBounds(RenderNode node, boolean clipToBounds) {
    node.setClipToBounds(clipToBounds);
  }
}
