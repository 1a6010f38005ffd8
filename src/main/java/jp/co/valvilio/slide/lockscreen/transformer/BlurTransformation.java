/*
 * Picasso transformation that scales an image to 90 percent of its size and blurs it with the
 * RenderScript blur intrinsic. All instances share one lazily created RenderScript context,
 * guarded by a lock on the class. The input bitmap is recycled and a new ARGB_8888 bitmap is
 * returned. The cache key depends only on the radius.
 */
package jp.co.valvilio.slide.lockscreen.transformer;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {
  public static RenderScript renderScript;

  public int scaledHeight;
  public int scaledWidth;
  public int radius;
  public Context appContext;

  public BlurTransformation(Context context, int radius, int scaledWidth, int scaledHeight) {
    this.appContext = context.getApplicationContext();
    this.radius = radius;
    this.scaledWidth = scaledWidth;
    this.scaledHeight = scaledHeight;
  }

  @Override
  public final Bitmap transform(Bitmap bitmap) {
    // Shrink the bitmap slightly before blurring it.
    scaledWidth = Math.round(bitmap.getWidth() * 0.9F);
    scaledHeight = Math.round(bitmap.getHeight() * 0.9F);

    // For a 1000x500 source the sizes above give 900x450; the constructor's scaledWidth and
    // scaledHeight are overwritten on every call.
    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    Bitmap output = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

    // One RenderScript context is shared by all instances.
    final RenderScript rs;
    synchronized (BlurTransformation.class) {
      if (BlurTransformation.renderScript == null) {
        BlurTransformation.renderScript = RenderScript.create(this.appContext);
      }
      rs = BlurTransformation.renderScript;
    }
    final Allocation input = Allocation.createFromBitmap(rs, scaledBitmap);
    final Allocation tmpOut = Allocation.createFromBitmap(rs, output);
    final ScriptIntrinsicBlur blurIntrinsic =
        ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
    // ScriptIntrinsicBlur accepts radii above 0 and up to 25; values outside that range make this
    // call throw.
    blurIntrinsic.setRadius(radius);
    blurIntrinsic.setInput(input);
    blurIntrinsic.forEach(tmpOut);
    tmpOut.copyTo(output);
    // Picasso expects a transformation that returns a new bitmap to recycle its input.
    bitmap.recycle();
    return output;
  }

  @Override
  public final String key() {
    // Blurs that differ only in their scaled sizes share one cache key.
    return "BlurTransformation(radius=" + radius + ")";
  }
}
