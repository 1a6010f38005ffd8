/*
 * Image view that measures normally, then forces its width to equal the measured height, so the
 * parent's width constraint is discarded.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// This will make the width match the height
public class SquareByHeightImageView extends AppCompatImageView {
  public SquareByHeightImageView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareByHeightImageView(Context context,
      AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec,
      int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measuredHeight = getMeasuredHeight();
    // Example: a measured height of 120 px gives a 120 by 120 view, whatever width was measured
    // first.
    setMeasuredDimension(measuredHeight, measuredHeight);
  }
}
