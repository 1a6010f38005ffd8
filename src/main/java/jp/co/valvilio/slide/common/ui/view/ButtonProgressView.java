/*
 * Draws an outlined rounded-rectangle button with a centered single-line label and a hidden icon,
 * and can switch to a spinning circular progress ring. init builds the two child views and feeds
 * the styled attributes through the setters. onLayout derives the corner radius from the view size
 * and rebuilds shapeRect, which onDraw reads. In PROGRESS state an endlessly repeating animator
 * only invalidates the view, and onDraw computes the arc angles from the wall clock, so the ring
 * moves only while that animator runs. Attaching to a window restarts the animator and detaching
 * cancels it.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.slide.R;

public class ButtonProgressView extends FrameLayout {

    /**
     * Set in onLayout to half the view's smaller side minus the stroke width; it is both the
     * corner radius of the outline and the radius of the progress ring.
     */
    public float radius = 0f;
    public float strokeWidth;

    public final RectF shapeRect = new RectF();
    public final RectF arcRect = new RectF();
    public final RectF progressRect = new RectF();
    public Paint paint;

    public int outerColor;
    public int disabledColor;
    public int checkedColor;
    public int textColor;

    public boolean enabled = true;

    public TextView textView;
    public ImageView iconView;

    public State state = State.IDLE;
    public ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * Stores the scale so a later onLayout reapplies it, then rebuilds shapeRect and redraws; 0
     * shrinks the rectangle to the view's center point.
     */
    private void setShapeProgress(float progress) {
        mShapeProgress = progress;
        updateShapeRect(progress);
        invalidate();
    }

    /**
     * Scale of shapeRect around the center, 1 for the full outline and 0 for a single point; kept
     * so onLayout can rebuild the rectangle at the current scale.
     */
    public float mShapeProgress = 1f;

    public enum State {
        IDLE,
        SHAPE_TRANSITION,
        PROGRESS,
        FINISH,
    }

    public ButtonProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public ButtonProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Scales the shape rectangle around the view's center by the given progress.
     */
    public final void updateShapeRect(float progress) {
        // shapeRect holds the corner centres of the outline, inset by radius plus half the stroke
        // from each edge. For example, a 200x100 view with strokeWidth 10 has radius 45, so rex =
        // (200 - 90 - 10) / 2 = 50 and rey = 0, and at progress 1 shapeRect runs from x 50 to 150
        // along y 50.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float rex = (getWidth() - radius * 2 - strokeWidth) / 2;
        float rey = (getHeight() - radius * 2 - strokeWidth) / 2;

        shapeRect.set(cx - rex * progress, cy - rey * progress, cx + rex * progress, cy + rey * progress);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        // The children are added before the attributes are read, because the setters below write
        // straight into textView and iconView.
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(textParams);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, textParams);

        LayoutParams iconViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconViewParams.gravity = Gravity.CENTER;
        iconView = new ImageView(context);
        // The icon starts fully transparent at double scale; nothing in this class changes those
        // values afterwards.
        iconView.setScaleX(2f);
        iconView.setScaleY(2f);
        iconView.setAlpha(0f);
        addView(iconView, iconViewParams);

        paint = new Paint();

        // FrameLayout skips onDraw by default; clearing this flag lets the outline and ring be
        // drawn.
        setWillNotDraw(false);
        setClickable(true);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonProgressView, defStyle, 0);
        setColorOuter(attributes.getColor(R.styleable.ButtonProgressView_colorOuter, Color.GRAY));
        setColorText(attributes.getColor(R.styleable.ButtonProgressView_colorText, Color.BLACK));
        setCheckedColor(attributes.getColor(R.styleable.ButtonProgressView_checkedColor, Color.RED));
        // Falls back to the TextView's current size, which is in pixels, the same unit that
        // setTextSize applies.
        setTextSize(attributes.getDimension(R.styleable.ButtonProgressView_android_textSize, textView.getTextSize()));
        setStrokeWidth(attributes.getDimension(R.styleable.ButtonProgressView_strokeWidth, 10f));
        setIconDrawable(attributes.getDrawable(R.styleable.ButtonProgressView_checkedIcon));
        setText(attributes.getText(R.styleable.ButtonProgressView_android_text));
        setTextStyle(attributes.getInt(R.styleable.ButtonProgressView_android_textStyle, Typeface.NORMAL));

        // When true, the view starts directly in the spinning PROGRESS state.
        boolean isIndeterminate = attributes.getBoolean(R.styleable.ButtonProgressView_progress, false);
        setIntermediateProgress(isIndeterminate);

        attributes.recycle();
    }

    /**
     * Redraws on pressed-state changes so the outline can switch to checkedColor while it is
     * pressed.
     */
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is reconfigured on every frame because both branches change its colour.
        paint.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        if (state == State.PROGRESS) {
            // The ring is a circle of radius centered on shapeRect, which setIntermediateProgress
            // has shrunk to the view's center.
            progressRect.set(shapeRect.centerX() - radius, shapeRect.centerY() - radius,
                shapeRect.centerX() + radius, shapeRect.centerY() + radius);

            paint.setColor(outerColor);
            canvas.drawArc(progressRect, 0, 360, false, paint);

            //based on 1s rotation per 360 degrees
            float startAngle = (360f * (System.currentTimeMillis() % 1000)) / 1000f;
            // The end angle runs backwards on an 1800 ms cycle while the start angle runs forwards
            // on a 1000 ms cycle, so the sweep keeps growing and shrinking. At time 1250 ms the
            // start is 360 * 250 / 1000 = 90, the end is 360 * 550 / 1800 = 110, and the sweep is
            // 20.
            float endAngle = (360f * (1800 - (System.currentTimeMillis() % 1800))) / 1800f;

            // Keeps the sweep from being negative: a start of 300 and an end of 100 become 300 and
            // 460, a sweep of 160.
            if (endAngle < startAngle) endAngle += 360f;

            float sweepAngle = endAngle - startAngle;

            // The arc fades as it lengthens, because alpha is 255 times the uncovered share of the
            // circle; a 90-degree sweep gives (270 / 360) * 255 = 191.25, cast to 191 and shifted
            // into the top byte over checkedColor's RGB.
            int alphaBits = (int) ((360f - sweepAngle) / 360f * 255f) << 24;
            int rgbMask = 0xFFFFFF;

            paint.setColor(alphaBits | (checkedColor & rgbMask));
            canvas.drawArc(progressRect, startAngle, sweepAngle, false, paint);
        } else {
            float left = shapeRect.left;
            float right = shapeRect.right;
            float top = shapeRect.top;
            float bottom = shapeRect.bottom;

            float r = radius;

            // The outline uses checkedColor in FINISH, or in IDLE while pressed; every other case,
            // including SHAPE_TRANSITION, uses outerColor.
            boolean isCheckedState = (state == State.FINISH) || (state == State.IDLE || state == State.FINISH) && isPressed();
            paint.setColor(isCheckedState ? checkedColor : outerColor);

            // Each corner is a quarter arc of radius around a shapeRect corner, and the four lines
            // sit radius outside the rectangle's edges, so together they join into one closed
            // outline.
            drawCorner(canvas, left, top, 180f, 270f);
            drawCorner(canvas, right, top, 270f, 360f);
            drawCorner(canvas, left, bottom, 90f, 180f);
            drawCorner(canvas, right, bottom, 0f, 90f);

            canvas.drawLine(left, top - r, right, top - r, paint);
            canvas.drawLine(left - r, top, left - r, bottom, paint);
            canvas.drawLine(left, bottom + r, right, bottom + r, paint);
            canvas.drawLine(right + r, top, right + r, bottom, paint);
        }
    }

    /**
     * Angles are in degrees, clockwise from the positive x axis as Canvas uses them; every call in
     * onDraw passes a 90-degree span.
     */
    public final void drawCorner(Canvas canvas, float x, float y, float startAngle, float endAngle) {
        float r = radius;
        arcRect.set(x - r, y - r, x + r, y + r);
        canvas.drawArc(arcRect, startAngle, endAngle - startAngle, false, paint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // In a 200x100 view with a 10-pixel stroke the radius is 45, so the short sides become
        // half circles. It must be set before updateShapeRect, which subtracts 2 * radius from the
        // size.
        radius = Math.min(bottom - top - strokeWidth, right - left - strokeWidth) / 2f;
        updateShapeRect(mShapeProgress);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the spinner that onDetachedFromWindow cancelled if the view is still showing
        // progress.
        if (state == State.PROGRESS && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public void setCheckedColor(int checkedColor) {
        // Equal values return early, so no redraw is requested.
        if (this.checkedColor == checkedColor) return;

        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setColorOuter(int color) {
        if (outerColor == color) return;

        this.outerColor = color;
        invalidate();
    }

    public void setColorText(int color) {
        if (textColor == color) return;

        this.textColor = color;
        // The colour lives in the TextView, so this view itself is not invalidated.
        textView.setTextColor(color);
    }

    public void setDisabledColor(int color) {
        // Only stored here; the colour takes effect at the next setEnabled call that changes the
        // enabled flag.
        disabledColor = color;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // When a disabled colour is set and the flag really changes, outerColor and disabledColor
        // trade places, so disabledColor always holds the colour for the opposite state. Calling
        // with the current value swaps nothing.
        if (disabledColor != 0 && enabled == !this.enabled) {
            int swap = outerColor;
            outerColor = disabledColor;
            disabledColor = swap;
        }

        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setIconDrawable(int resid) {
        setIconDrawable(getResources().getDrawable(resid));
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * true switches to PROGRESS, shrinks the shape to the center, hides the text through its
     * alpha, and starts a fresh animator whose frames only invalidate. false returns to IDLE with
     * the full shape and visible text.
     */
    public void setIntermediateProgress(boolean state) {
        if (state) {
            this.state = State.PROGRESS;
            setShapeProgress(0f);

            // Cancelling before the replacement stops the old repeating animator from invalidating
            // forever.
            animator.cancel();
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
            animator.start();
            textView.setAlpha(0f);
        } else {
            this.state = State.IDLE;
            setShapeProgress(1f);

            animator.cancel();
            textView.setAlpha(1f);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        if (this.strokeWidth == strokeWidth) return;

        // radius and shapeRect take up the new width only at the next onLayout.
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(int resid) {
        setText(getResources().getText(resid));
    }

    public void setTextSize(float size) {
        // The size is taken in pixels, matching the getDimension values passed in from init.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSize(int resId) {
        setTextSize(getResources().getDimension(resId));
    }

    public void setTextStyle(int style) {
        // Keeps the current typeface and changes only its style, for example Typeface.BOLD.
        Typeface tf = textView.getTypeface();
        textView.setTypeface(tf, style);
    }
}
