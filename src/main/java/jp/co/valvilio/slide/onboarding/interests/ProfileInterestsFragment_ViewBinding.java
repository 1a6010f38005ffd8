/*
 * ButterKnife binding for ProfileInterestsFragment. The constructor finds required views in the
 * inflated layout, sets the fragment's button and grid fields, and routes debounced clicks on the
 * continue button to onContinueClicked. unbind clears those fields and the click listener and can
 * run only once.
 */
package jp.co.valvilio.slide.onboarding.interests;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.view.ButtonProgressView;

public class ProfileInterestsFragment_ViewBinding implements Unbinder {
  public ProfileInterestsFragment target;

  public View continueButtonView;

  public ProfileInterestsFragment_ViewBinding(final ProfileInterestsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_interests_button, "field 'mContinueButton' and method 'onContinueClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continue_interests_button, "field 'mContinueButton'", ButtonProgressView.class);
    continueButtonView = view;
    // Debounced so that quick repeated taps do not each call onContinueClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onContinueClicked();
      }
    });
    // The title and scroll view must exist in the layout, but no field receives them.
    Utils.findRequiredViewAsType(source, R.id.page_title, "field 'mTitle'", TextView.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", GridView.class);
    Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    ProfileInterestsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueButton = null;
    target.mGrid = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
