/*
 * Draws a horizontally centred row of page dots for an InternallyObservableViewPager, with the
 * current page's dot opaque and the rest faded. It can also draw a thin line across the top.
 * initAttributes sets up the paints and sizes once, at construction. setViewPager then links a
 * pager, whose page-selected callback redraws the dots and shows or hides an optional skip view.
 * No dots are drawn until setViewPager has been called, and the pager must have an adapter by
 * then, because the adapter's count is read on every draw.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.util.AnimationUtils;

public class PagerCarouselIndicator extends FrameLayout {

    public boolean showTopLine;
    public Paint linePaint;
    public Paint dotPaint;
    public float dotRadius;
    public float dotSpacing;
    public InternallyObservableViewPager viewPager;
    public View skipView;

    public PagerCarouselIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public PagerCarouselIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PagerCarouselIndicator, defStyleAttr, 0);
        // Index 0: whether to draw the top line, index 1: its colour
        showTopLine = typedArray.getBoolean(0, true);
        int colour = typedArray.getColor(1, 0x80ffffff);
        // Recycled right after the two reads; both values have already been copied out.
        typedArray.recycle();

        linePaint = new Paint();
        linePaint.setColor(colour);
        linePaint.setStyle(Paint.Style.STROKE);
        // The 1dp stroke is converted to pixels so the line has the same physical thickness at any
        // screen density.
        linePaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 1));

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
        dotRadius = getResources().getDimension(R.dimen.pagercarouse_indicator_radius);
        dotSpacing = getResources().getDimension(R.dimen.pagercarouse_indicator_spacing);
        // FrameLayout skips onDraw by default, so without this neither the line nor the dots would
        // render.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw a line at the top of this indicator
        if (showTopLine) {
            // The line runs along the top padding edge, from the left padding to the right
            // padding.
            canvas.drawLine(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop(), linePaint);
        }

        // Draw the dots.
        if (viewPager != null) {
            int numPages = viewPager.getAdapter().getCount();
            int currentPage = viewPager.getCurrentItem();

            // Do the math to center the pages.
            float start = ((getWidth() - getPaddingRight() - getPaddingLeft()) / 2.0f) + getPaddingLeft();
            // Worked example: width 300, no padding, radius 5, spacing 10, 3 pages. Start is 150,
            // getPagesWidth gives (30 + 20) / 2 = 25, so start becomes 125, and adding the radius
            // puts the first centre at 130. Each step adds 20, giving centres 130, 150 and 170, so
            // the row spans 125 to 175 and is centred on 150.
            start -= getPagesWidth();

            start += dotRadius;
            for (int i = 0; i < numPages; i++) {
                // The selected page is fully opaque at 255 and every other page uses alpha 100.
                dotPaint.setAlpha(i == currentPage ? 255 : 100);
                // getHeight() / 2 is integer division, so for odd heights the dots sit half a
                // pixel above the true middle.
                canvas.drawCircle(start, getHeight() / 2, dotRadius, dotPaint);
                start += (2 * dotRadius) + dotSpacing;
            }
        }
    }

    // Half the width taken by all dots and the spaces between them
    private float getPagesWidth() {
        // Returns 0 without a pager, and a single page gives one radius since there are no gaps.
        // Zero pages gives minus half a spacing, but onDraw then draws no dots anyway.
        if (viewPager != null) {
            int numPages = viewPager.getAdapter().getCount();
            float fullDiameter = (2 * dotRadius) * numPages;
            fullDiameter += dotSpacing * (numPages - 1);
            fullDiameter = fullDiameter / 2;
            return fullDiameter;
        }
        return 0;
    }

    public void setViewPager(InternallyObservableViewPager pager) {
        this.viewPager = pager;
        // The pager is dereferenced here, so it must be non-null; the listener is registered
        // through the pager's internal listener slot.
        pager.setInternalOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // don't care
            }

            @Override
            public void onPageSelected(int position) {
                // Redraws so the opaque dot moves to the newly selected page.
                invalidate();
                if (skipView != null) {
                    // On the last page the skip view gets the fade-out animation. On any other
                    // page it is brought back only if it is GONE, fading in over 200 ms.
                    if (position == viewPager.getAdapter().getCount() - 1) {
                        skipView.startAnimation(AnimationUtils.createFadeOutAnimation(skipView));
                    } else if (skipView != null && skipView.getVisibility() == GONE) {
                        skipView.setVisibility(VISIBLE);
                        //Animate only skip view
                        Animation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(200);
                        animation.setStartOffset(0);
                        skipView.startAnimation(animation);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // don't care
            }
        });
    }

    /**
     * May be set before or after setViewPager, or left null, because the page callback checks it
     * on each selection.
     */
    public void setSkipView(View skipView) {
        this.skipView = skipView;
    }
}
