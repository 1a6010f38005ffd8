/*
 * Records, on every measure pass, the on-screen size of the drawable as the ImageView's matrix
 * scales it, for callers that read it through getDisplayWidth and getDisplayHeight. Both values
 * read 0 before the first measure and whenever no drawable is set.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SizeAwareImageView extends AppCompatImageView {
    public int displayWidth;
    public int displayHeight;

    public SizeAwareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SizeAwareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // get image matrix values
        float[] matrixValues = new float[9];
        // Only the two scale entries are used; translation and skew are ignored, so the result is
        // a size, not a position.
        getImageMatrix().getValues(matrixValues);

        // extract scale values
        final float scaleX = matrixValues[Matrix.MSCALE_X];
        final float scaleY = matrixValues[Matrix.MSCALE_Y];

        // get drawable
        final Drawable drawable = getDrawable();
        // Nothing is shown until a drawable is set.
        if (drawable == null) {
            displayWidth = 0;
            displayHeight = 0;
            return;
        }
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        // Example: a 200x100 drawable with scaleX and scaleY of 1.5 gives a display size of
        // 300x150.
        displayWidth = Math.round(drawableWidth * scaleX);
        displayHeight = Math.round(drawableHeight * scaleY);
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }
}
