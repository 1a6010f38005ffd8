/*
 * Draws a stroked circle, with an optional filled interior, centred in a FrameLayout whose minimum
 * size is kept large enough for the ring, and layers a centred text and image child over it. A
 * badge view, looked up by id, is placed where the ring meets its bottom-right 45-degree line, and
 * the parent is told not to clip it. Attributes from R.styleable.CircleView seed the setters in
 * init; the size and stroke setters recompute the minimum size, and setImageUrl loads a bitmap
 * through a Volley ImageLoader to replace the text.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import jp.co.valvilio.slide.R;

public class CircleView extends FrameLayout {

    /**
     * Ring stroke in pixels; the stroke is centred on radius, so half of it lies outside the
     * circle.
     */
    public float strokeWidth;
    public float radius = 0.0f;
    /**
     * Extra space kept around the ring, counted into the minimum size.
     */
    public float circleSpacing = 0.0f;
    public int colorOuter;
    public int colorInner;
    public int colorText;
    /**
     * Id of the badge view, 0 for none; it is looked up again on each getBadgeView call.
     */
    public int badgeId;
    public Paint paint;
    public TextView textView;
    public ImageView imageView;
    /**
     * Pending Volley request, kept so the next setImageUrl can cancel it.
     */
    private ImageLoader.ImageContainer imageContainer;

    public CircleView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Truncates toward zero, so at density 0.75 one dp becomes 0 px.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        defaultLayoutParams.gravity = Gravity.CENTER;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(defaultLayoutParams);
        addView(textView, defaultLayoutParams);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        imageView = new ImageView(context);
        addView(imageView, layoutParams);

        paint = new Paint();
        // FrameLayout skips onDraw by default; this makes the ring draw.
        setWillNotDraw(false);
        // Attributes are read by index into R.styleable.CircleView; defaults are a gray ring,
        // transparent fill, black text, 10px stroke, 64dp circle and 8dp spacing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, 0);
        setColorOuter(array.getColor(8, Color.GRAY));
        setColorInner(array.getColor(7, Color.TRANSPARENT));
        setColorText(array.getColor(9, Color.BLACK));
        // The default keeps the TextView's own size, which setTextSize reapplies as pixels.
        setTextSize(array.getDimension(0, textView.getTextSize()));
        setStrokeWidth(array.getDimension(11, 10));
        setImageDrawable(array.getDrawable(2));
        setCircleSize(array.getDimension(5, dpToPx(64)));
        setCircleSpacing(array.getDimension(6, dpToPx(8)));
        setText(array.getText(3));
        setTextStyle(array.getInt(1, 0));
        setContentSpacing(array.getDimension(10, 0));
        setBadgeId(array.getResourceId(4, 0));
        // The layout preview gets placeholder text only when neither text nor image is set.
        if (isInEditMode() && array.getText(3) == null
                           && array.getDrawable(2) == null) {
            setText("Yes");
        }
        array.recycle();
    }

    /**
     * Side is 2 × (radius + spacing + half the stroke); radius 64, spacing 16 and stroke 10 give
     * (64 + 16 + 5) × 2 = 170 px for width and height alike.
     */
    public final void updateMinimumSize() {
        setMinimumWidth((int) ((radius + circleSpacing + strokeWidth/2) * 2));
        setMinimumHeight((int) ((radius + circleSpacing + strokeWidth/2) * 2));
        requestLayout();
    }

    /**
     * Null when no badge id is set or no view with that id is found.
     */
    public View getBadgeView() {
        return badgeId == 0 ? null : findViewById(badgeId);
    }

    // Bounds that center the view on the circle at 45 degrees (bottom right)
    public final Rect getChildRect(View view) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        int x = getWidth();
        int y = getHeight();
        // Wrap or match sizes fall back to a 32dp square, as no measured size is used here.
        int w = layoutParams.width == LayoutParams.WRAP_CONTENT || layoutParams.width == LayoutParams.MATCH_PARENT
                ? dpToPx(32)
                : layoutParams.width;
        int h = layoutParams.height == LayoutParams.WRAP_CONTENT || layoutParams.height == LayoutParams.MATCH_PARENT
                ? dpToPx(32)
                : layoutParams.height;

        // Offsets from the centre by radius·cos 45° ≈ 0.707·radius; with width 170, a 64px badge
        // and radius 64, l = 85 − 32 + 45 = 98.
        int l = (int) (x/2f - w/2f + radius * Math.cos(Math.PI/4));
        int t = (int) (y/2f - h/2f + radius * Math.sin(Math.PI/4));

        return new Rect(l, t, l + w, t + h);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A badge laid out on the ring can extend past this view's edges, so the parent stops
        // clipping its children.
        if (badgeId != 0) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas.save();
        canvas.translate(getWidth()/2, getHeight()/2);

        // A transparent interior is skipped rather than drawn.
        if (colorInner != Color.TRANSPARENT) {
            paint.setColor(colorInner);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(0, 0, radius, paint);
        }

        paint.setColor(colorOuter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Drawn after the fill so the ring's stroke covers the fill's edge.
        canvas.drawCircle(0, 0, radius, paint);

        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View badgeView = getBadgeView();
        // The badge's FrameLayout placement from super is replaced with the spot from
        // getChildRect.
        if (badgeView != null) {
            Rect rect = getChildRect(badgeView);
            badgeView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public void setBadgeId(int badgeId) {
        if (this.badgeId == badgeId) return;
        this.badgeId = badgeId;
        // Relayout so onLayout moves the new badge into place.
        requestLayout();
    }

    public void setCircleSize(float circleSize) {
        // Takes a diameter; the early return compares against half of it.
        if (radius == circleSize / 2) return;
        radius = circleSize / 2;
        updateMinimumSize();
        invalidate();
    }

    public void setCircleSpacing(float circleSpacing) {
        if (this.circleSpacing == circleSpacing) return;
        this.circleSpacing = circleSpacing;
        updateMinimumSize();
        invalidate();
    }

    public void setColorInner(int colorInner) {
        if (this.colorInner == colorInner) return;
        this.colorInner = colorInner;
        invalidate();
    }

    public void setColorOuter(int colorOuter) {
        if (this.colorOuter == colorOuter) return;
        this.colorOuter = colorOuter;
        invalidate();
    }

    public void setColorText(int color) {
        if (this.colorText == color) return;
        this.colorText = color;
        textView.setTextColor(color);
    }

    public void setContentSpacing(float padding) {
        setContentSpacing(imageView, padding);
        setContentSpacing(textView, padding);
    }

    /**
     * FrameLayout's params are MarginLayoutParams; the same margin goes on all four sides.
     */
    public void setContentSpacing(View view, float spacing) {
        ((MarginLayoutParams) view.getLayoutParams()).topMargin = (int) spacing;
        ((MarginLayoutParams) view.getLayoutParams()).leftMargin = (int) spacing;
        ((MarginLayoutParams) view.getLayoutParams()).rightMargin = (int) spacing;
        ((MarginLayoutParams) view.getLayoutParams()).bottomMargin = (int) spacing;
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageDrawable(int resid) {
        setImageDrawable(getResources().getDrawable(resid));
    }

    public void setImageUrl(ImageLoader imageLoader, String url) {
        // Cancelling keeps a slow earlier request from replacing the new image.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
        // Clears the old image so nothing stale shows while loading.
        setImageDrawable((Drawable) null);
        ImageLoader.ImageListener l = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley may call back at once with no bitmap when the image is not cached; only a
                // real bitmap replaces the text and image.
                if(response.getBitmap() != null) {
                    setText(null);
                    setImageDrawable(new BitmapDrawable(getContext().getResources(), response.getBitmap()));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) { }
        };
        // Zero max width and height ask for no downscaling.
        imageContainer = imageLoader.get(url, l, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
    }

    public void setStrokeWidth(float strokeWidth) {
        if (this.strokeWidth == strokeWidth) return;
        this.strokeWidth = strokeWidth;
        updateMinimumSize();
        invalidate();
    }

    public void setText(int text) {
        setText(getResources().getText(text));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextSize(int unit) {
        // The int is a dimension resource id, resolved to pixels.
        setTextSize(getResources().getDimension(unit));
    }

    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextStyle(int style) {
        // Keeps the current typeface family and applies the style flags, such as bold or italic.
        textView.setTypeface(textView.getTypeface(), style);
    }
}
