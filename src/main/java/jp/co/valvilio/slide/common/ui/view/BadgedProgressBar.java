package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;

/**
 * A custom progress bar that allows a badge to be placed at the beginning.
 * The badge is displayed if
 * {@link BadgedProgressBar#setBadgeText(String)} is called with a non-{@code null} parameter.
 */
public class BadgedProgressBar extends AnimatedProgressBar {
    /** Padding width. */
    public int startPadding;
    /** Progress amount. */
    public Integer currentProgress = 0;
    /** Alert threshold. */
    public Integer threshold = 0;
    /** The color to be used as the progress bar fill. */
    public int fillColor;
    /** The color of the badge and of the bar background. */
    public int badgeColor;
    /**The "fill" color that is used to draw the fill onto the progress bar. */
    public int fillColorRes;
    /** The "alert" color that is used to indicate low budget warning. */
    public int alertColorRes;
    /** Height of the bar. */
    public int barHeight;
    /** Height of the badge. */
    public int badgeHeight;
    /**Width of the badge. */
    public int minBadgeWidth;
    /** Text inside badge. */
    public String badgeText;
    /** Type of the bar style: default or small. */
    public int styleType;
    /** Header badge text size. */
    private static final float BADGE_TEXT_SIZE_SP = 8f;
    /** Header badge text color. */
    private static final int BADGE_TEXT_COLOR = Color.WHITE;
    /** Header badge background color. */
    private static final int BADGE_BACK_COLOR = 0xFFFFFFFF;
    /** Shadow color. */
    private static final int BADGE_STROKE_COLOR = 0xFF555555;
    /** Badge shadow radius. */
    public float shadowRadius;
    /** Bound for text size. */
    public Rect textBounds;
    /** Rect for outer badge. */
    public RectF badgeRect;
    /** Rect for inner badge. */
    public RectF badgeInnerRect;
    /** Paint for inner badge. */
    public Paint badgePaint;
    /** Paint for shadow badge. */
    public Paint shadowPaint;
    /** Paint for progress color. */
    public Paint progressPaint;
    /** Paint for bar color. */
    public Paint strokePaint;
    /** Paint for text color. */
    public Paint textPaint;
    /** Rect for the entire progress bar. */
    public final RectF trackRect = new RectF();
    /** Rect for the progress amount. */
    public final RectF progressRect = new RectF();
    /** Layout must be redone, flag. */
    public boolean layoutDirty = true;

    public BadgedProgressBar(final Context context) {
        super(context);
        // init runs after the superclass constructor. Any override called from that constructor
        // sees the fields set here as unset.
        init(context, null, 0);
    }

    public BadgedProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BadgedProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Initialises colors, sizes, and layout properties.
     *
     * @param attrs   Attributes applied from xml.
     */
    public final void init(final Context context, final AttributeSet attrs, final int style) {
        // attrs is null from the one-argument constructor, so only style defaults apply then.
        final TypedArray typedAttrs =
                context.obtainStyledAttributes(attrs, R.styleable.BadgedProgressBar, style, 0);
        // Init properties.
        styleType = typedAttrs.getInt(R.styleable.BadgedProgressBar_budget_style, 0);
        // Falls back to R.color.rakuten_red when the attribute is absent.
        alertColorRes = typedAttrs.getResourceId(
                R.styleable.BadgedProgressBar_budget_alertColor, R.color.rakuten_red);
        // The array is released here and must not be read afterwards.
        typedAttrs.recycle();

        fillColorRes = R.color.budget_progress_fill;
        minBadgeWidth = ViewUtils.dpToPx(getContext(), 45);
        barHeight = ViewUtils.dpToPx(getContext(), styleType == 1 ? 4 : 8);

        // Init text properties..
        textBounds = new Rect();
        badgeRect = new RectF();
        badgeInnerRect = new RectF();

        textPaint = new Paint();
        textPaint.setColor(BADGE_TEXT_COLOR);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ViewUtils.dpToPx(getContext(), BADGE_TEXT_SIZE_SP));
        // Init layer properties.
        shadowRadius = styleType == 0 ? 3 : 1;
        // Inner color.
        fillColor = getResources().getColor(R.color.budget_progress_fill);
        badgeColor = BADGE_BACK_COLOR;
        // Init stroke properties.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(badgeColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setShadowLayer(shadowRadius, 0, 1, BADGE_STROKE_COLOR);
        // A software layer is used so the shadow layers on shapes are rendered. The call below
        // replaces this paint as the layer paint.
        setLayerType(LAYER_TYPE_SOFTWARE, strokePaint);
        // Init badge properties.
        badgePaint = new Paint();
        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setColor(badgeColor);
        badgePaint.setAntiAlias(true);
        // Init badge shadow layer properties.
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(badgeColor);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, 0, 1, BADGE_STROKE_COLOR);
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);
        // Init progress properties.
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(fillColor);
        progressPaint.setAntiAlias(true);
        // The initial left padding is captured once, because onDraw later overwrites the left
        // padding and the badge must keep its original start.
        startPadding = getPaddingLeft();
    }

    /** Sets foreground color based on threshold and progress. */
    public final synchronized void updateForegroundColor() {
        // Change progress color by comparing the progress and threshold values.
        if (null != currentProgress && null != threshold) {
            // Strictly below the threshold means the alert color. With threshold 20, a progress of
            // 19 alerts and 20 does not, and the default of 0 never alerts for non-negative
            // progress.
            if (currentProgress < threshold) {
                setForegroundColorResource(alertColorRes);
            } else {
                setForegroundColorResource(fillColorRes);
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Basic shadow padding.
        final float padding = ViewUtils.dpToPx(getContext(), 1);
        // Radius of the bar.
        final float trackRadius = barHeight * 0.5f;
        // Radius of the progress fill.
        final float progressRadius = trackRadius - padding;
        float badgeRadius = trackRadius;
        float badgeInnerRadius = badgeRadius - padding;
        // Draw the badge.
        if (null != badgeText) {
            // Half the content height, which gives the badge fully rounded ends.
            badgeRadius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            badgeInnerRadius = badgeRadius - padding;
            // Badge geometry is computed only after setBadgeText marks it dirty. A size change
            // alone does not recompute it.
            if (null != badgeText && layoutDirty) {
                textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);

                badgeHeight = getHeight() - getPaddingBottom() - getPaddingTop();

                badgeRect.left = startPadding;
                badgeRect.top = getPaddingTop();
                // The width is the larger of 45 dp and the text width plus 20 px. A text width of
                // 60 px gives 80 px unless 45 dp is wider.
                badgeRect.right = badgeRect.left + Math.max(minBadgeWidth,
                        textBounds.width() + 20);
                badgeRect.bottom = badgeRect.top + badgeHeight;

                // Replace the bar starting position according to the badge width.
                this.setPadding((int) badgeRect.right - getHeight() / 2, getPaddingTop(),
                        getPaddingRight(), getPaddingBottom());
                layoutDirty = false;
            }
            // Draw the shadow badge rectangle.
            canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, shadowPaint);

            // Draw the badge rectangle.
            canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, badgePaint);
        }

        // Draw the progress bar.
        final float trackCenter =
                (getHeight() - getPaddingBottom() - getPaddingTop()) / 2f + getPaddingTop();
        // Position of the track relative to the view dimension.
        trackRect.left = getPaddingLeft();
        trackRect.top = trackCenter - trackRadius;
        trackRect.right = getWidth() - getPaddingRight();
        trackRect.bottom = trackCenter + trackRadius;
        // Rectangle bar shadow.
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, shadowPaint);

        if (null != badgeText) {
            // Position of the badge rect.
            badgeInnerRect.left = badgeRect.left + padding;
            badgeInnerRect.top = badgeRect.top + padding;
            badgeInnerRect.right = badgeRect.right - padding;
            badgeInnerRect.bottom = badgeRect.bottom - padding;
            // Draw the fill.
            canvas.drawRoundRect(badgeInnerRect, badgeInnerRadius, badgeInnerRadius, progressPaint);
        }
        // Position of progress track.
        final float progressWidth = getWidth() - trackRect.left
                - getPaddingRight() - (badgeRadius - badgeInnerRadius);
        progressRect.left = trackRect.left + padding;
        progressRect.top = trackRect.top + padding;
        // The fill scales the current (animated) progress against getMax(). At half of max with a
        // width of 210, the right edge is track left + 105.
        progressRect.right = trackRect.left + progressWidth * getProgress() / (float) getMax();
        progressRect.bottom = trackRect.bottom - padding;
        // Draw the progress.
        canvas.drawRoundRect(progressRect, progressRadius, progressRadius, progressPaint);

        if (null != badgeText) {
            // Centres the text horizontally. The baseline at centerY plus half the text height
            // centres it vertically.
            final float textX = badgeRect.centerX() - textBounds.width() / 2f;
            // Draw the text on the badge.
            canvas.drawText(badgeText, textX, badgeRect.centerY() + textBounds.height() / 2f,
                    textPaint);
        }
    }

    public void setBadgeText(final String text) {
        this.badgeText = text;
        // Forces badge geometry and padding to be recomputed on the next draw. No redraw is
        // requested here.
        layoutDirty = true;
    }

    public void setForegroundColorResource(final int drawableColorResId) {
        progressPaint.setColor((getContext()).getResources().getColor(drawableColorResId));
    }

    @Override
    public synchronized void setProgress(final int progress) {
        // Stored before the animation starts, so the color switches right away to match the target
        // value.
        this.currentProgress = progress;
        updateForegroundColor();
        super.setProgress(progress);
    }

    public synchronized void setThreshold(final int thres) {
        // Only the paint color changes here, and the view shows it on its next redraw.
        this.threshold = thres;
        updateForegroundColor();
    }
}
