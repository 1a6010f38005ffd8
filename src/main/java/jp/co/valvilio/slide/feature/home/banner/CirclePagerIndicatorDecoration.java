/*
 * Draws a row of dot indicators under a horizontally paged RecyclerView and reserves bottom space
 * for them. Each frame, onDrawOver first paints a dot for every adapter item in the inactive
 * color. It then paints one active dot that slides toward the next slot while the first visible
 * page scrolls. Colors come from resource ids on each draw, and the paint's style and width are
 * restored after each phase.
 */
package jp.co.valvilio.slide.feature.home.banner;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;

public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Taken from the system display metrics, not from the RecyclerView's context, and fixed when
     * the class loads.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * The no-argument constructor passes this as the gap between dots, not as a radius.
     */
    public static final float defaultRadius = 2 * density;
    public static final int defaultItemPadding = (int) (16 * density); // 16dp bottom padding

    /**
     * Both colors are overwritten from the resource ids at the start of every draw.
     */
    public int activeColor = 0xBF000000;
    public int inactiveColor = 0xC2C2C200;

    public int activeColorResId;
    public final int inactiveColorResId;
    public final int bottomPadding;

    public final float dotSize;
    public final float dotSpacing;
    public Boolean borderEnabled = false;

    public final AccelerateDecelerateInterpolator interpolator;

    public final Paint paint;

    public CirclePagerIndicatorDecoration() {
        this(defaultRadius, R.color.rakuten_red, R.color.gray3, defaultItemPadding);
    }

    public CirclePagerIndicatorDecoration(float dotSpacing,
                                   @ColorRes int activeColorResId,
                                   @ColorRes int inactiveColorResId,
                                   int itemPadding) {
        super();

        // Active dot diameter is 10dp; spacing is added between dot edges, so dots sit dotSize +
        // dotSpacing apart.
        this.dotSize = 10f * density;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.paint = new Paint();
        this.paint.setStrokeWidth(4f * density);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.activeColorResId = activeColorResId;
        this.inactiveColorResId = inactiveColorResId;
        this.borderEnabled = false;

        this.dotSpacing = dotSpacing;
        this.bottomPadding = itemPadding;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // bottomPadding is in pixels; dividing by density gives dp for ViewUtils.dpToPx.
        float paddingInDp = bottomPadding/density;
        outRect.bottom = ViewUtils.dpToPx(parent.getContext(), paddingInDp);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        activeColor = parent.getContext().getResources().getColor(activeColorResId);
        inactiveColor = parent.getContext().getResources().getColor(inactiveColorResId);

        // The adapter must be set, since getItemCount is called on it directly.
        int itemCount = parent.getAdapter().getItemCount();
        // total width of all indicators and padding
        float itemWidth = Math.max(0, itemCount - 1) * dotSpacing + itemCount * dotSize;
        // center of the first indicator, with the row centered in the recycler view
        float startX = (parent.getWidth() - itemWidth) / 2f + dotSize / 2f;

        // Dots sit in the middle of the bottom band. Example: with density 2, three dots, and a
        // parent 400 px wide, itemWidth = 2*4 + 3*20 = 68 and startX = (400 - 68)/2 + 10 = 176.
        float dotY = parent.getHeight() - bottomPadding/2f;
        int oldColor = inactiveColor;
        paint.setColor(oldColor);
        // The stroke width is saved so it can be restored after the fill-only inactive pass.
        float oldWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        float radius = dotSize/2f;
        // Inactive dots get a quarter of dotSize as radius. With borderEnabled they get the full
        // dotSize, which is twice the active radius.
        float inactiveRadius = radius/2f;
        if (borderEnabled) {
            paint.setStrokeWidth(density);
            inactiveRadius = dotSize;
        }
        float dotX = startX;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(dotX, dotY, inactiveRadius, paint);
            dotX += dotSize + dotSpacing;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(oldWidth);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The first visible item counts as the active page; with nothing laid out, only inactive
        // dots are drawn.
        int activePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View activeChild = linearLayoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        activeChild.getRight();

        // scroll progress of the active page
        float progress = (float) -left / (float) width;
        progress = interpolator.getInterpolation(progress);

        // draw active dot
        float holderLeft = dotSize + dotSpacing;
        paint.setColor(activeColor);
        float activeWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        // At progress 0 both branches give the same x. Example: position 1, holderLeft 24, startX
        // 176 gives 200, and progress 0.146 gives about 203.5.
        if (progress == 0f) {
            c.drawCircle((activePosition * holderLeft) + startX, dotY, radius, paint);
        } else {
            c.drawCircle(progress * dotSpacing + progress * dotSize + (activePosition * holderLeft) + startX, dotY, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(activeWidth);
    }

    /**
     * onDrawOver reloads activeColor from colorRes, so the drawn color follows the resource id.
     */
    public void setColorActive(@ColorInt int color, @ColorRes int colorRes) {
        activeColor = color;
        activeColorResId = colorRes;
    }
}
