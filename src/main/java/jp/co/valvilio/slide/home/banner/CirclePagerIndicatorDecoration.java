/*
 * Draws a centred row of dots along the bottom of a horizontal RecyclerView, one dot per adapter
 * item, and a filled active dot that slides between positions as the first visible item scrolls.
 * getItemOffsets reserves a strip under every item for the dots, and onDrawOver paints the
 * inactive dots first and then the active dot on top. Colours are resolved from resource ids on
 * every draw. The Paint is shared by both passes, so each pass saves and then restores its stroke
 * width and style.
 */
package jp.co.valvilio.slide.home.banner;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;

public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    public int activeColor;
    public int activeColorRes;
    public final int bottomOffset;
    public final float dotDiameter;
    public final float dotSpacing;
    public int inactiveColor;
    public int inactiveColorRes;
    public final AccelerateDecelerateInterpolator interpolator;
    public final Paint paint;
    public Boolean strokeMode;
    /**
     * Pixels per dp, read once from the system metrics. The defaults below are dp values
     * multiplied by it: at density 3 the default bottom offset is 48 px and the spacing is 6 px.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final int defaultBottomOffset = (int) (density * 16.0f);
    public static final float defaultSpacing = 2.0f * density;

    public CirclePagerIndicatorDecoration() {
        // Uses the given colour resources, no stroke mode, 2 dp spacing and a 16 dp bottom offset.
        this(R.color.rakuten_red, R.color.gray3, false, defaultSpacing, defaultBottomOffset);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom = ViewUtils.dpToPx(recyclerView.getContext(), this.bottomOffset / density);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        this.activeColor = recyclerView.getContext().getResources().getColor(this.activeColorRes);
        this.inactiveColor = recyclerView.getContext().getResources().getColor(this.inactiveColorRes);
        // Requires a non-null adapter. An empty adapter gives a total width of zero, and no dots
        // are drawn.
        int itemCount = recyclerView.getAdapter().getItemCount();
        float diameter = this.dotDiameter;
        float spacing = this.dotSpacing;
        // Row width is n dots plus n-1 gaps. For example, 3 items at density 3 give 3*30 + 2*6 =
        // 102 px, and startX then centres that row in the view.
        float totalWidth = (Math.max(0, itemCount - 1) * spacing) + (itemCount * diameter);
        float startX = (recyclerView.getWidth() - totalWidth) / 2.0f;
        // Dots sit in the middle of the reserved bottom strip.
        float centerY = recyclerView.getHeight() - (this.bottomOffset / 2.0f);
        this.paint.setColor(this.inactiveColor);
        // Saved so the stroke width can be restored once the inactive dots are drawn.
        float strokeWidth = this.paint.getStrokeWidth();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(0.0f);
        // Inactive dots use a quarter of the diameter as their radius, e.g. 7.5 px for a 30 px
        // dot, against 15 px for the active dot.
        float inactiveRadius = 0.5f * (this.dotDiameter / 2.0f);
        // strokeMode is unboxed here, so it must not be null.
        if (this.strokeMode.booleanValue()) {
            this.paint.setStrokeWidth(density);
            // In stroke mode the radius becomes the full diameter and the stroke width becomes one
            // dp, while the style stays FILL.
            inactiveRadius = this.dotDiameter;
        }
        float step = diameter + spacing;
        float x = startX;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(x, centerY, inactiveRadius, this.paint);
            x += step;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // When no item is visible, only the inactive dots are drawn.
        if (findFirstVisibleItemPosition == -1) {
            return;
        }
        View firstView = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
        int left = firstView.getLeft();
        // -left / itemWidth is the fraction of the first item scrolled past the left edge.
        // Example: left -540 with width 1080 gives 0.5, which the accelerate-decelerate curve maps
        // to 0.5.
        int itemWidth = firstView.getWidth();
        firstView.getRight();
        // Scroll progress of the first visible item, used to slide the active dot
        float interpolation = this.interpolator.getInterpolation((float) (-left) / itemWidth);
        this.paint.setColor(this.activeColor);
        float activeStrokeWidth = this.paint.getStrokeWidth();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(0.0f);
        float activeDiameter = this.dotDiameter;
        float activeStep = activeDiameter + this.dotSpacing;
        // At zero progress the active dot covers its own position's dot. Otherwise it moves by
        // progress times one step: progress 0.5 with a 36 px step shifts it 18 px toward the next
        // dot.
        if (interpolation == 0.0f) {
            canvas.drawCircle(startX + (findFirstVisibleItemPosition * activeStep), centerY, activeDiameter / 2.0f, this.paint);
        } else {
            canvas.drawCircle(startX + (findFirstVisibleItemPosition * activeStep) + (activeDiameter * interpolation) + (interpolation * spacing), centerY, activeDiameter / 2.0f, this.paint);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(activeStrokeWidth);
    }

    /**
     * onDrawOver overwrites activeColor from activeColorRes, so the colorRes argument decides the
     * colour that is drawn.
     */
    public void setColorActive(int color, int colorRes) {
        this.activeColor = color;
        this.activeColorRes = colorRes;
    }

    /**
     * Fixes the dot diameter at 10 dp and builds an anti-aliased Paint with a 4 dp stroke. The
     * colour ints set here are replaced on the first draw by the values from the resource ids.
     */
    public CirclePagerIndicatorDecoration(int activeColorRes, int inactiveColorRes, Boolean strokeMode, float dotSpacing, int bottomOffset) {
        this.dotDiameter = 10.0f * density;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.activeColor = -1090519040;
        this.inactiveColor = -1027423744;
        this.strokeMode = Boolean.FALSE;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setStrokeWidth(density * 4.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.activeColorRes = activeColorRes;
        this.inactiveColorRes = inactiveColorRes;
        this.strokeMode = strokeMode;
        this.dotSpacing = dotSpacing;
        this.bottomOffset = bottomOffset;
    }
}
