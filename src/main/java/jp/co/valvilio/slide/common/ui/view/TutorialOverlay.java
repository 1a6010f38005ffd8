/*
 * Draws callout labels over a tutorial screen. For each view in overlays it marks the view's
 * centre with a short horizontal tick, lays out a wrapped, centred label below it, and joins the
 * tick to the label with a vertical line. Label width is clipped to stay inside the overlay, and
 * labels that would overlap earlier ones are pushed further down. Positions come from
 * getLocationInWindow, so they match this overlay's own coordinates only when the overlay starts
 * at the window's origin.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import jp.co.valvilio.slide.common.ViewUtils;

public class TutorialOverlay extends RelativeLayout {
    /**
     * Each pair holds a target view and its OverlayProperties; onDraw reads only the view.
     */
    public ArrayList<Pair<View, OverlayProperties>> overlays;
    public Paint linePaint;
    public TextPaint textPaint;
    /**
     * The gap between a view's centre and its label, in raw pixels rather than dp.
     */
    public int verticalLead;

    public TutorialOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TutorialOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        // RelativeLayout otherwise skips onDraw, so no callouts would appear.
        setWillNotDraw(false);
        overlays = new ArrayList<>();

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 1));
        linePaint.setTextSize(ViewUtils.dpToPx(getContext(), 10));

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ViewUtils.dpToPx(getContext(), 10));

        verticalLead = 100;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int[] location = new int[2];
        int margin = 10;
        ArrayList<RectF> wordLayouts = new ArrayList<>();

        for (Pair<View, OverlayProperties> overlay : overlays) {
            int textLead = 0;
            View view = overlay.first;
            view.getLocationInWindow(location);

            int verticalMiddle = view.getHeight() / 2;
            float pointX = location[0] + (view.getWidth() / 2);
            float pointY = location[1] + verticalMiddle;

            String txt = null;
            float txtWidth = textPaint.measureText(txt);
            // The label is as wide as its measured text, but at most a quarter of the overlay's
            // width.
            float maxWidth = Math.min(txtWidth, getWidth() / 4.0f);
            int txtW = (int) maxWidth;
            float leftX = pointX - (txtW / 2);

            // Shrinks the label so it stays centred on pointX. With width 400, pointX 380 and txtW
            // 100, the label crosses the right edge, so txtW becomes (400 - 380 - 10) * 2 = 20 and
            // leftX 370. On the left side, pointX 20 gives txtW 40 and leftX 0, with no margin
            // applied.
            if (pointX + (txtW / 2) > getWidth()) {
                int newPointX = (int) pointX;
                int newTxtW = (getWidth() - newPointX - margin) * 2;
                txtW = newTxtW;
                leftX = pointX - (txtW / 2);
            } else if (pointX - (txtW / 2) < 0) {
                int newPointX = (int) pointX;
                int newTxtW = (newPointX) * 2;
                txtW = newTxtW;
                leftX = pointX - (txtW / 2);
            }

            StaticLayout textWrap = new StaticLayout(txt, textPaint,
                    txtW, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

            int textHeight = textWrap.getHeight();
            float topY = pointY + verticalLead + textLead + margin;
            float bottomY = topY + textHeight;

            RectF wordLayout = new RectF(leftX, topY, leftX + txtW, bottomY);
            // Move the text down until it no longer overlaps an already drawn one
            boolean checkCollide;
            do {
                checkCollide = false;
                for (RectF rect : wordLayouts) {
                    if (RectF.intersects(rect, wordLayout)) {
                        checkCollide = true;
                        break;
                    }
                }
                if (checkCollide) {
                    // Each step moves the label 100 px down; the loop ends once it clears every
                    // label already placed in this pass.
                    wordLayout.top += 100;
                    wordLayout.bottom += 100;
                }
            } while (checkCollide);

            canvas.save();
            canvas.translate(leftX, wordLayout.top);
            textWrap.draw(canvas);
            canvas.restore();

            // Recorded so that later labels in this same pass avoid it.
            wordLayouts.add(wordLayout);

            float left = ViewUtils.dpToPx(getContext(), 5);
            float top = ViewUtils.dpToPx(getContext(), 5) * -1;

            canvas.drawLine(pointX - left, pointY, pointX + left, pointY, linePaint);
            // The line ends 5 dp above the label's final top, after any downward shift.
            canvas.drawLine(pointX, pointY, pointX, wordLayout.top + top, linePaint);
        }
    }

    /**
     * Does not invalidate, so the new gap shows up only on the next draw.
     */
    public void setVerticalLead(int verticalLead) {
        this.verticalLead = verticalLead;
    }

    public class OverlayProperties {
    }
}
