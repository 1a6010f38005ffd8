/*
 * Connects a RegistrationDoneFragment to its view by attaching debounced click listeners to the
 * skip, recommend and promo buttons, each calling the matching fragment method; no fields are
 * injected. The three button views are kept so unbind can detach their listeners, and a second
 * unbind throws because target is already null.
 */
package jp.co.valvilio.slide.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class RegistrationDoneFragment_ViewBinding implements Unbinder {
  public RegistrationDoneFragment target;

  public View skipButtonView;

  public View recommendButtonView;

  public View promoButtonView;

  public RegistrationDoneFragment_ViewBinding(final RegistrationDoneFragment target, View source) {
    this.target = target;

    View view;
    // Each of the three ids must be present in source; a missing one throws before any later
    // listener is set.
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipClicked'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_button, "method 'onRecommendClicked'");
    recommendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promo_button, "method 'onPromoClicked'");
    promoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Only listeners are cleared here because the fragment has no bound fields to reset.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    recommendButtonView.setOnClickListener(null);
    recommendButtonView = null;
    promoButtonView.setOnClickListener(null);
    promoButtonView = null;
  }
}
