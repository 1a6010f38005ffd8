/*
 * Binds the activity's container, pager and indicator from a root view and clears those fields
 * again on unbind.
 */
package jp.co.valvilio.slide.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.view.PagerCarouselIndicator;
import jp.co.valvilio.slide.onboarding.views.NoSwipeViewPager;

public class UserInfoRegistrationActivity_ViewBinding implements Unbinder {
  public UserInfoRegistrationActivity target;

  public UserInfoRegistrationActivity_ViewBinding(UserInfoRegistrationActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent; the typed variants also check that the view
    // has the given class.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", NoSwipeViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerCarouselIndicator.class);
  }

  @Override
  public final void unbind() {
    UserInfoRegistrationActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mPager = null;
    target.mIndicator = null;
  }
}
