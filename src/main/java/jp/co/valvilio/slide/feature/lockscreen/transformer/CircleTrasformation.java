/*
 * Crops an image to a centered square and paints it as a filled circle. This lets Picasso deliver
 * round images through its Transformation hook.
 */
package jp.co.valvilio.slide.feature.lockscreen.transformer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTrasformation implements Transformation {

    /**
     * Picasso requires that the source be recycled when a different bitmap is returned. This
     * method frees both the source and the intermediate square, and keeps only the circular
     * result.
     */
    @Override
    public final Bitmap transform(Bitmap source) {
        // The shorter side sets the square. For a 300×200 source, size is 200.
        int size = Math.min(source.getWidth(), source.getHeight());

        // Centers the crop. With 300×200, x = (300−200)/2 = 50 and y = 0, so 50 columns are
        // dropped on each side.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap may hand back the source itself when the crop covers the whole image, such
        // as an already square input. Recycling in that case would destroy the bitmap still being
        // drawn from, hence the identity check.
        if (squaredBitmap != source) {
            source.recycle();
        }

        // A new blank bitmap of the same config acts as the canvas. Corners outside the circle are
        // never drawn, so they keep the blank initial pixels.
        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The shader bitmap is exactly size×size, the same as the canvas, so the circle samples it
        // one pixel to one pixel. CLAMP only affects sampling outside those bounds.
        BitmapShader shader = new BitmapShader(squaredBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // For size 200, r is 100, so the circle is centered at (100, 100) and touches all four
        // edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // The square's pixels have been copied into the new bitmap by now, so it can be released.
        // When the square is the source, this is the point where the source gets recycled.
        squaredBitmap.recycle();
        return bitmap;
    }

    /**
     * Picasso adds this key to the request's cache key. Because the string is fixed, it has to
     * change whenever the output of transform changes, or stale cached images would be reused.
     */
    @Override
    public final String key() {
        return "circle";
    }
}
