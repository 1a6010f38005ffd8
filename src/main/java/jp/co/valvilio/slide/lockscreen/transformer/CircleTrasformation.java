/*
 * Picasso transformation that crops the centre square of an image and draws it as an anti-aliased
 * circle on a new bitmap. Both the source and the square crop are recycled.
 */
package jp.co.valvilio.slide.lockscreen.transformer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTrasformation implements Transformation {
  @Override
  public final Bitmap transform(Bitmap source) {
    int size = Math.min(source.getWidth(), source.getHeight());

    // For a 300x200 source, size is 200, so x = 50 and y = 0.
    int x = (source.getWidth() - size) / 2;
    int y = (source.getHeight() - size) / 2;

    Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
    // createBitmap can return the source itself when the crop covers it completely, so the source
    // is recycled only when a new bitmap came back.
    if (squaredBitmap != source) {
      source.recycle();
    }

    Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    paint.setShader(shader);
    paint.setAntiAlias(true);

    float r = size/2f;
    canvas.drawCircle(r, r, r, paint);

    squaredBitmap.recycle();
    return bitmap;
  }

  @Override
  public final String key() {
    return "circle";
  }
}
