/*
 * Draws page-indicator dots over a RecyclerView that uses a LinearLayoutManager. It draws one
 * small filled dot per adapter item, plus a larger dot for the first visible item that slides
 * toward the next dot as that item scrolls left. getItemOffsets reserves a band below every item.
 * onDrawOver centers the dot row horizontally and places it in the middle of that band. Colors are
 * resolved from resource IDs on every draw. The shared Paint is switched to fill for each pass and
 * then set back to stroke style with its saved width.
 */
package jp.co.valvilio.slide.feature.home.presentation.banner;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.slide.common.ViewUtils;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    // Read from system resources once, when the class loads, so every size below is in device
    // pixels.
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    // Sixteen density units in pixels, for example 32 at density 2.
    public static final int defaultPaddingPx = (int)(16 * displayDensity);
    // Two density units in pixels; passed as the first argument by the default constructor, where
    // it becomes the spacing.
    public static final float defaultDotSize = displayDensity * 2;

    @ColorRes
    public final int inactiveColorResId;
    public int activeColorResId;
    @ColorInt
    public int activeColor = 0xBF000000;
    @ColorInt
    public int inactiveColor = 0xC2C2C200;
    public final int bottomPadding;
    public final float spacing;
    public final float dotSize;
    public Boolean strokeEnabled = false;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public final Paint paint;

    public CirclePagerIndicatorDecoration() {
        // Supplies the default spacing, two color resource IDs and the default bottom padding.
        this(defaultDotSize, 2131100490, 2131099839, defaultPaddingPx);
    }

    public CirclePagerIndicatorDecoration(float dotSize,
                                          @ColorRes int activeColorRes,
                                          @ColorRes int inactiveColorRes,
                                          int bottomPaddingPx) {
        // The dot size is always ten density units, for example 20 px at density 2, whatever the
        // first argument is; that argument is stored as spacing below.
        this.dotSize = displayDensity * 10;

        paint = new Paint();
        // Four density units; onDrawOver saves this width and restores it after each fill pass.
        paint.setStrokeWidth(4 * displayDensity);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        this.activeColorResId = activeColorRes;
        this.inactiveColorResId = inactiveColorRes;
        this.strokeEnabled = false;
        this.spacing = dotSize;
        this.bottomPadding = bottomPaddingPx;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Converts pixels back to density units, for example 32 px at density 2 gives 16; that
        // value and the context go to ViewUtils.c, whose result becomes each item's bottom offset.
        float bottomPaddingDpi = bottomPadding / displayDensity;
        outRect.bottom = ViewUtils.c(parent.getContext(), bottomPaddingDpi);
    }

    @Override
    public final void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Re-resolving the colors here makes the resource IDs decide the drawn colors on every
        // frame.
        this.activeColor = parent.getContext().getResources().getColor(this.activeColorResId);
        this.inactiveColor = parent.getContext().getResources().getColor(this.inactiveColorResId);

        // center horizontally, calculate width and subtract half from center
        float totalDotSize = spacing * Math.max(0, parent.getAdapter().getItemCount() - 1);
        float totalLength = dotSize * parent.getAdapter().getItemCount();
        // Example at density 2 with defaults and 3 items: spacing 4 and dotSize 20 give 8 + 60 =
        // 68, so in a 1000 px wide list startX = 466. startX is the first dot's center, so the dot
        // centers are at 466, 490 and 514. The band center dotCenterY, for a height of 400 and
        // padding of 32, is 384.
        float startX = (parent.getWidth() - (totalDotSize + totalLength)) / 2F;

        // center vertically in the allotted space
        float dotCenterY = parent.getHeight() - bottomPadding / 2F;

        // Draw inactive dots
        paint.setColor(inactiveColor);
        // The inactive radius is a quarter of dotSize, for example 5 px, against 10 px for the
        // active dot.
        final float inactiveCircleSize = dotSize * 0.5F;
        final float circleRadius = inactiveCircleSize / 2F;
        // Center-to-center step between neighboring dots, for example 4 + 20 = 24 px.
        final float linePadding = spacing + dotSize;
        float currentStroke = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);

        float radius =  circleRadius;
        // With strokeEnabled, the inactive radius becomes the full dotSize and the paint takes a
        // one-density-unit stroke width.
        if (strokeEnabled) {
            radius =  dotSize;
            paint.setStrokeWidth(displayDensity);
        }

        float previousStartX = startX;
        // One dot per adapter item; with zero items the loop draws nothing.
        for (int i = 0; i < parent.getAdapter().getItemCount(); i++) {
            canvas.drawCircle(previousStartX, dotCenterY, radius, paint);
            previousStartX += linePadding;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(currentStroke);

        // Draw active dot
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The first visible item is treated as the active page; NO_POSITION, for example with an
        // empty list, leaves only the inactive dots drawn.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        activeChild.getRight();

        // Find offset of active page (if the user is scrolling)
        float progress = interpolator.getInterpolation(left * -1 / (float) width);
        paint.setColor(activeColor);
        currentStroke = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        float activeDotRadius = dotSize / 2F;
        // progress comes from the interpolator applied to -left/width: it is 0 when the item is
        // aligned and grows as the item scrolls left. For example, left = -width/2 gives 0.5, and
        // 0.5 after interpolation.
        if (progress == 0) {
            canvas.drawCircle(startX + linePadding * activePosition, dotCenterY, activeDotRadius, paint);
        } else {
            // Equals startX + linePadding * (activePosition + progress). With the example,
            // position 0 and progress 0.5 give 466 + 12 = 478, halfway to the next dot.
            canvas.drawCircle(spacing * progress + dotSize * progress + (linePadding * activePosition + startX),
                    dotCenterY, activeDotRadius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(currentStroke);
    }

    /**
     * To change color at run-time.
     */
    public void setColorActive(@ColorInt int colorFromResolveUtils,
                               @ColorRes int colorResId) {
        // onDrawOver overwrites activeColor from colorResId on its next run, so the resource ID
        // decides the drawn color.
        this.activeColor = colorFromResolveUtils;
        this.activeColorResId = colorResId;
    }
}
