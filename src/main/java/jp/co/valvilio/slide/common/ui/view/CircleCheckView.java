/*
 * Extends the ring view with a checked state drawn as a second arc over the ring, whose length
 * follows a progress value from 0 to 1. setChecked notifies the listener, then runs a shared
 * ObjectAnimator that moves progress toward 1 or 0, and setProgress invalidates so onDraw repaints
 * the arc, optionally split into equal segments with gaps. Callbacks on that animator swap a
 * checked icon child in and out against the inherited image, text or badge. initCheckView relies
 * on the paint and child views that the superclass init has already created.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.anim.ProgressProperty;
import jp.co.valvilio.slide.common.ui.anim.Progressable;
import jp.co.valvilio.slide.common.ui.listener.OnCheckedChangeListener;

public class CircleCheckView extends CircleView implements Checkable, Progressable {

    /**
     * Target state; it flips at once in setChecked, while progress catches up over the animation.
     */
    public boolean checked = false;
    /**
     * Animates progress through ProgressProperty. Created in initCheckView and reused by setChecked, which
     * cancels it before retargeting.
     */
    public ObjectAnimator animator;
    /**
     * Colour of the progress arc, drawn over the inherited ring.
     */
    public int checkedColor;
    /**
     * Number of equal arcs the progress is split into; 0 draws one continuous arc.
     */
    public int checkedSegments;
    /**
     * -1 means "not set yet", so the first setCheckedIconPosition call from initCheckView always runs
     * setupCheckedIcon.
     */
    public int iconPosition = -1;
    /**
     * -1 means "not set yet", so initCheckView's first setCheckedArcEnding call always goes through. 1
     * selects round endings.
     */
    public int arcEnding = -1;
    /**
     * Milliseconds for a full 0-to-1 run; setChecked scales it by the distance left to travel.
     */
    public int duration;
    /**
     * Icon shown when checked; added after the inherited image and text, so it draws above them.
     */
    public ImageView checkedView;
    public OnCheckedChangeListener checkedChangeListener;
    /**
     * Fraction of the circle covered by the arc, from 0 to 1, driven by the animator through
     * ProgressProperty.
     */
    public float progress = 0;
    /**
     * Reused on each frame so onDraw allocates nothing; set to the circle's bounds in the centred,
     * rotated frame.
     */
    public final RectF arcBounds = new RectF();
    /**
     * Makes drawSegment sweep counterclockwise, and in unsegmented mode draws from progress up to
     * 1 instead of from 0 up to progress.
     */
    public boolean animationReversed;
    /**
     * Scales the inherited strokeWidth for the progress arc and its round caps only; the
     * segment-gap maths still uses the unscaled width.
     */
    public float strokeWidthMultiplier;

    public CircleCheckView(Context context) {
        super(context);
        initCheckView(context, null, 0);
    }

    public CircleCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCheckView(context, attrs, 0);
    }

    public CircleCheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCheckView(context, attrs, defStyle);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The base fill and ring are drawn first so the progress arc lies on top.
        super.onDraw(canvas);
        // The paint is shared with CircleView, so style, width and colour are all reset here
        // before drawing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * strokeWidthMultiplier);
        paint.setColor(checkedColor);
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Rotating by -90 puts angle 0 at the top, so progress starts at 12 o'clock and grows
        // clockwise.
        canvas.rotate(-90);
        arcBounds.set(-radius, -radius, radius, radius);

        // Each segment gets one interval of the circle, trimmed by half a gap at each end and
        // clipped at progress. With 4 segments, radius 50 and strokeWidth 10 (square ends) the gap
        // is 8/314.16 ≈ 0.0255; at progress 0.6 three arcs are drawn, 0.0127–0.2373, 0.2627–0.4873
        // and 0.5127–0.6, and the loop stops at 0.7627.
        if (checkedSegments != 0) {
            float segmentStart = 0;
            float interval = 1f / checkedSegments;
            // Gap between segments as a fraction of the circumference; round endings need a wider gap
            float lineCap = arcEnding == 1
                    ? (float) (strokeWidth * 1.5f / (2f * radius * Math.PI))
                    : (float) (strokeWidth * .8f / (2f * radius * Math.PI));
            while (segmentStart + lineCap / 2 < progress) {
                drawSegment(
                        canvas,
                        segmentStart + lineCap / 2,
                        Math.min(progress, segmentStart + interval - lineCap / 2)
                );
                segmentStart += interval;
            }
        } else {
            // Reversed, progress 0.3 draws from the top back counterclockwise over 0.7 of the
            // circle, ending at 0.3.
            if (animationReversed)
                drawSegment(canvas, progress, 1);
            else
                drawSegment(canvas, 0, progress);
        }
        canvas.restore();
    }

    /**
     * Draws one arc between fractions start and end of the circle, in the frame onDraw set up,
     * plus filled dots at both ends when arcEnding is 1.
     */
    public final void drawSegment(Canvas canvas, float start, float end) {
        paint.setStyle(Paint.Style.STROKE);
        if (animationReversed) {
            // The sweep is negative, so the arc runs backwards from end. It covers (end -
            // start) of the circle and stops at start.
            canvas.drawArc(arcBounds, end * 360, (start - end) * 360, false, paint);
        } else {
            canvas.drawArc(arcBounds, start * 360, (end - start) * 360, false, paint);
        }

        // An empty or inverted range gets no caps, so progress 0 shows no lone dots.
        if (end - start > 0) {
            if (arcEnding == 1) {
                // Round caps at both ends of the arc
                paint.setStyle(Paint.Style.FILL);
                // Cap centres use the arc's own angles, cos and sin of the fraction times 2π; the
                // dot radius is half the scaled stroke so it matches the arc's width.
                canvas.drawCircle(
                        radius * (float) Math.cos(start * 2 * Math.PI),
                        radius * (float) Math.sin(start * 2 * Math.PI),
                        strokeWidth * strokeWidthMultiplier / 2,
                        paint);
                canvas.drawCircle(
                        radius * (float) Math.cos(end * 2 * Math.PI),
                        radius * (float) Math.sin(end * 2 * Math.PI),
                        strokeWidth * strokeWidthMultiplier / 2,
                        paint);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // In the corner position the icon is moved from its FrameLayout slot to the same 45-degree
        // spot on the ring that the badge uses, 32dp square when wrap_content.
        if (iconPosition == 1) {
            Rect rect = getChildRect(checkedView);
            checkedView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public void setAnimationReversed(boolean animationReversed) {
        this.animationReversed = animationReversed;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            // The running animation is cancelled while checked still holds the old value, so any
            // end callback the cancel fires sees the previous state.
            animator.cancel();
            this.checked = checked;
            if (checkedChangeListener != null) {
                // Listeners hear of the change at once, before the arc starts moving.
                checkedChangeListener.onCheckedChanged(this, checked);
            }
            float newValue = this.checked ? 1 : 0;
            // No animation runs when progress already sits at the target, e.g. after setProgress
            // or a finished run.
            if (progress != newValue) {
                // With a single value the animator takes its start from the property when it
                // starts, so reversing mid-run continues from the current arc.
                animator.setFloatValues(newValue);
                // Duration is proportional to the distance left: with duration 300 and progress
                // 0.4, checking runs for 300 × 0.6 = 180 ms.
                animator.setDuration((long) (duration * Math.abs(newValue - progress)));
                animator.start();
            }
        }
    }

    public void setCheckedArcEnding(int arcEnding) {
        if (this.arcEnding == arcEnding) return;
        this.arcEnding = arcEnding;
        // setupCheckedIcon throws unless iconPosition is 0 or 1.
        setupCheckedIcon();
    }

    public void setCheckedColor(int checkedColor) {
        if (this.checkedColor == checkedColor) return;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setCheckedIcon(Drawable icon) {
        // Only the drawable changes; the animator callbacks decide visibility and skip the icon
        // while it has no drawable.
        checkedView.setImageDrawable(icon);
    }

    public void setCheckedIcon(int resid) {
        setCheckedIcon(getResources().getDrawable(resid));
    }

    public void setCheckedIconPosition(int iconPosition) {
        if (this.iconPosition == iconPosition) return;
        this.iconPosition = iconPosition;
        setupCheckedIcon();
    }

    public void setCheckedSegments(int segments) {
        if (this.checkedSegments == segments) return;
        this.checkedSegments = segments;
        invalidate();
    }

    public void setDuration(int duration) {
        // Read by the next setChecked; a running animation keeps the duration it started with.
        this.duration = duration;
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public ImageView getCheckedView() {
        return checkedView;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public void setProgress(float progress) {
        // Equal values return early, so animator frames that repeat a value cause no redraw.
        if (this.progress == progress) return;
        this.progress = progress;
        invalidate();
    }

    public void setStrokeWidthMultiplier(float strokeWidthMultiplier) {
        this.strokeWidthMultiplier = strokeWidthMultiplier;
    }

    public final void initCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        FrameLayout.LayoutParams defaultLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        defaultLayoutParams.gravity = Gravity.CENTER;

        // Created and added before any attribute setter because setupCheckedIcon reads its layout
        // params; it starts invisible at double size, ready to shrink in when checked.
        checkedView = new ImageView(context);
        checkedView.setScaleX(2f);
        checkedView.setScaleY(2f);
        checkedView.setAlpha(0f);
        addView(checkedView, defaultLayoutParams);

        animator = ObjectAnimator.ofFloat(this, new ProgressProperty(), 0, 1);
        // The icon swap happens at the start of an uncheck and the end of a check, so the content
        // is hidden only while the arc is full; both callbacks do nothing when the icon has no
        // drawable.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!checked && checkedView.getDrawable() != null) {
                    checkedView.animate()
                               .alpha(0)
                               .scaleX(2)
                               .scaleY(2)
                               .setDuration(100);

                    // A centred icon stands in for the image and text, so those fade back in; a
                    // corner icon stands in for the badge instead.
                    if (iconPosition == 0) {
                        imageView.animate()
                                 .alpha(1)
                                 .setDuration(100);
                        textView.animate()
                                .alpha(1)
                                .setDuration(100);
                    } else if (iconPosition == 1) {
                        if (getBadgeView() != null) {
                            getBadgeView().animate()
                                          .alpha(1)
                                          .setDuration(100);
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (checked && checkedView.getDrawable() != null) {
                    checkedView.animate()
                               .alpha(1)
                               .scaleX(1)
                               .scaleY(1)
                               .setDuration(100);

                    if (iconPosition == 0) {
                        imageView.animate()
                                 .alpha(0)
                                 .setDuration(100);
                        textView.animate()
                                .alpha(0)
                                .setDuration(100);
                    } else if (iconPosition == 1) {
                        if (getBadgeView() != null)
                            getBadgeView().animate()
                                          .alpha(0)
                                          .setDuration(100);
                    }
                }
            }
        });

        // Attributes are read by index into R.styleable.CircleCheckView; defaults are a red arc,
        // centred icon, non-round endings, no segments, 300 ms and multiplier 1.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleCheckView, defStyleAttr, 0);
        setCheckedColor(array.getColor(2, Color.RED));
        setCheckedIcon(array.getDrawable(3));
        // Any value other than 0 or 1 makes setupCheckedIcon throw AssertionError while inflating.
        setCheckedIconPosition(array.getInt(4, 0));
        // Must follow setCheckedIconPosition: it also calls setupCheckedIcon, which throws while
        // iconPosition is still -1.
        setCheckedArcEnding(array.getInt(1, 0));
        setCheckedSegments(array.getInt(5, 0));
        setDuration(array.getInt(6, 300));
        setAnimationReversed(array.getBoolean(0, false));
        setStrokeWidthMultiplier(array.getFloat(7, 1));
        array.recycle();

        // Gives the layout preview a visible partial arc.
        if (isInEditMode()) {
            setProgress(0.3f);
        }
    }

    /**
     * Maps iconPosition to the icon's gravity: 0 centres it, 1 pins it top-left, from where
     * onLayout moves it onto the ring.
     */
    private void setupCheckedIcon() {
        LayoutParams layoutParams = (LayoutParams) checkedView.getLayoutParams();
        if (iconPosition == 0) {
            layoutParams.gravity = Gravity.CENTER;
        } else if (iconPosition == 1) {
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        } else {
            throw new AssertionError("Unknown iconPosition: " + iconPosition);
        }
    }
}
