/*
 * Fills the view with a white triangle whose direction is read once from the rpcsdk_direction
 * styled attribute, defaulting to 0. onDraw rebuilds the path from the current width and height on
 * each draw.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RPCSDKTriangleView extends View {

    public final int direction;
    public final Paint paint;

    public RPCSDKTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();

        TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.RPCSDKTriangleView, 0, 0);
        try {
            // Read only in the constructor, so the direction cannot change after inflation.
            direction = array.getInteger(R.styleable.RPCSDKTriangleView_rpcsdk_direction, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            array.recycle();
        }

        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        Path path = new Path();
        // direction 0 points down, otherwise up
        if (direction == 0) {
            // With no moveTo the path starts at (0, 0); the tip is at w / 2 in integer division,
            // so a width of 101 puts it at 50.
            path.lineTo(w / 2, h);
            path.lineTo(w, 0);
            path.lineTo(0, 0);
        } else {
            path.moveTo(0, h);
            path.lineTo(w / 2, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
        }
        path.close();

        canvas.drawPath(path, paint);
    }
}
