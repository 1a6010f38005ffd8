/*
 * Builds a rectangle drawable filled with a top-to-bottom linear gradient whose colors and stop
 * positions come from two array resources. The arrays are copied into plain arrays, then a shader
 * factory rebuilds the gradient for every new size.
 */
package jp.co.valvilio.slide.common.ui.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.annotation.ColorInt;

import jp.co.valvilio.slide.R;

public class MultiColorGradientDrawable extends PaintDrawable {

    public MultiColorGradientDrawable(Context context) {
        final TypedArray colorValues = context.getResources().obtainTypedArray(R.array.onboarding_registration_colors);
        final TypedArray positionValues = context.getResources().obtainTypedArray(R.array.onboarding_registration_positions);

        // Colors and positions are paired by index, so differing lengths are rejected before
        // anything is built.
        if (colorValues.length() != positionValues.length()) {
            throw new IllegalArgumentException("Input arrays must be the same size");
        }

        @ColorInt
        final int[] colors = new int[colorValues.length()];
        final float[] positions = new float[positionValues.length()];

        for (int i = 0; i < colors.length; i++) {
            // Entries that cannot be read as a color fall back to white.
            colors[i] = colorValues.getColor(i, Color.WHITE);
        }
        for (int i = 0; i < positions.length; i++) {
            // Entries that cannot be read as a float fall back to position 0.
            positions[i] = positionValues.getFloat(i, 0f);
        }
        
        setShape(new RectShape());
        setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The gradient spans the full current height; with colors [A, B], positions [0, 1]
                // and height 200, A sits at y=0 and B at y=200, and CLAMP repeats the end colors
                // outside that span.
                return new LinearGradient(0, 0, 0, height,
                        colors, positions, Shader.TileMode.CLAMP);
            }
        });
        

        // The shader factory holds only the copied arrays, so the typed arrays are no longer
        // needed here.
        colorValues.recycle();
        positionValues.recycle();
    }
}
