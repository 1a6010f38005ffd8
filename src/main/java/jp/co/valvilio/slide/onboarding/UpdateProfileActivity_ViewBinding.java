/*
 * Looks up the required container view from source into the activity's mContainer and clears it
 * again on unbind, which throws if called a second time.
 */
package jp.co.valvilio.slide.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  public UpdateProfileActivity target;

  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    UpdateProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mContainer leaves the activity holding no view reference after unbinding.
    target.mContainer = null;
  }
}
