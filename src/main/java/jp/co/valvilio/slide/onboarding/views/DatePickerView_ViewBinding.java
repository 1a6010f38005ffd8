/*
 * Copies the view with id hint out of a source view into the target's hintText, and sets that
 * field back to null on unbind. A second unbind throws IllegalStateException, because the first
 * unbind drops the target reference.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class DatePickerView_ViewBinding implements Unbinder {
  private DatePickerView target;

  public DatePickerView_ViewBinding(DatePickerView target, View source) {
    this.target = target;

    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintText'", TextView.class);
  }

  @Override
  public void unbind() {
    DatePickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintText = null;
  }
}
