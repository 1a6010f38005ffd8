/*
 * Wires a RegistrationDoneActivity to its inflated layout. The constructor looks up the title and
 * message text views and attaches debounced click listeners to the skip and profile buttons, each
 * calling back into the activity, and unbind reverses all of it. The constructor must run before
 * unbind, and unbind may run only once.
 */
package jp.co.valvilio.slide.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class RegistrationDoneActivity_ViewBinding implements Unbinder {
  public RegistrationDoneActivity target;

  public View skipButtonView;

  public View profileButtonView;

  public RegistrationDoneActivity_ViewBinding(final RegistrationDoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view is not a
    // TextView; the quoted string names the target in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.recommend_message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipClicked'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_button, "method 'onProfileClicked'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the skip handler, the profile handler is given the clicked view.
        target.onProfileClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;

    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
  }
}
