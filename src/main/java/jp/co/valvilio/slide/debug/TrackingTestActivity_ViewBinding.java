/*
 * Wires a TrackingTestActivity to its layout. The constructor finds a required id text field and
 * four required buttons in the source view. It stores the text field on the activity and keeps the
 * buttons here. Each button gets a debounced click listener that calls the matching logging method
 * on the activity. unbind() reverses all of this and may run only once after construction.
 */
package jp.co.valvilio.slide.debug;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class TrackingTestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null value marks the bindings as already released.
   */
  public TrackingTestActivity target;

  public View adClickButton;

  public View adImpressionButton;

  public View adEngagementButton;

  public View couponClickButton;

  public TrackingTestActivity_ViewBinding(final TrackingTestActivity target, View source) {
    this.target = target;

    // Reused for each button lookup. Each required lookup throws if the id is absent from the
    // layout, with the quoted description in the message.
    View view;
    target.idText = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'mTargetId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_adClick, "method 'onAdClickLogging'");
    adClickButton = view;
    // The listener captures the constructor's target parameter rather than the field, so nulling
    // the field alone would not release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAdClickLogging();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_adImpression, "method 'onAdImpressionLogging'");
    adImpressionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAdImpressionLogging();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_adEngagement, "method 'onAdEngagementLogging'");
    adEngagementButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAdEngagementLogging();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_couponClick, "method 'onCouponClickLogging'");
    couponClickButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onCouponClickLogging();
      }
    });
  }

  @Override
  public final void unbind() {
    TrackingTestActivity target = this.target;
    // A second unbind() finds target already null and throws instead of touching the cleared
    // button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's text field reference so the activity no longer holds the bound view.
    target.idText = null;

    // Each button is kept only so its listener can be removed here. A leftover listener would keep
    // the activity reachable from the view.
    adClickButton.setOnClickListener(null);
    adClickButton = null;
    adImpressionButton.setOnClickListener(null);
    adImpressionButton = null;
    adEngagementButton.setOnClickListener(null);
    adEngagementButton = null;
    couponClickButton.setOnClickListener(null);
    couponClickButton = null;
  }
}
