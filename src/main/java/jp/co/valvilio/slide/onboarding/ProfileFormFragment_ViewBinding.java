/*
 * Connects ProfileFormFragment's annotated fields to views in an inflated layout and sends the
 * continue and end button clicks to onContinueClicked and goHome. The constructor looks up each
 * required view by id, cast to the field's type. It keeps the two clickable views so that unbind
 * can remove their listeners. unbind clears the fragment's view fields and both listeners. It
 * works only once: a second call throws, because target is already null.
 */
package jp.co.valvilio.slide.onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.view.ButtonProgressView;
import jp.co.valvilio.slide.onboarding.views.DatePickerView;
import jp.co.valvilio.slide.onboarding.views.NumberPickerView;
import jp.co.valvilio.slide.onboarding.views.PostalCodePickerView;
import jp.co.valvilio.slide.onboarding.views.RegistrationDialogPicker;
import jp.co.valvilio.slide.onboarding.views.RegistrationSpinnerView;

public class ProfileFormFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; setting it to null in unbind marks the bindings as cleared.
   */
  public ProfileFormFragment target;

  public View continueButtonView;

  public View endButtonView;

  public ProfileFormFragment_ViewBinding(final ProfileFormFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with a message that names the field.
    target.mOccupationSelector = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'mOccupationSelector'", RegistrationDialogPicker.class);
    target.mIncomeSelector = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncomeSelector'", RegistrationSpinnerView.class);
    target.mCarSelector = Utils.findRequiredViewAsType(source, R.id.car, "field 'mCarSelector'", RegistrationSpinnerView.class);
    target.mBirthdaySelector = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthdaySelector'", DatePickerView.class);
    target.mChildCountSelector = Utils.findRequiredViewAsType(source, R.id.child_count, "field 'mChildCountSelector'", NumberPickerView.class);
    target.mGenderSelector = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'mGenderSelector'", RadioGroup.class);
    target.mMarriedSelector = Utils.findRequiredViewAsType(source, R.id.marriage_group, "field 'mMarriedSelector'", RadioGroup.class);
    target.mChildSelectorList = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'mChildSelectorList'", ListView.class);
    target.mLocationSelector = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocationSelector'", PostalCodePickerView.class);
    target.mContentParent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentParent'", ViewGroup.class);
    // The continue button serves as both a field and a click target, so a single lookup feeds both
    // and its description names both.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", ButtonProgressView.class);
    continueButtonView = view;
    // The debouncing listener keeps a quick double tap from calling onContinueClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    // The end button is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.end_button, "method 'goHome'");
    endButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFormFragment target = this.target;
    // Guards against a second unbind, since the field views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOccupationSelector = null;
    target.mIncomeSelector = null;
    target.mCarSelector = null;
    target.mBirthdaySelector = null;
    target.mChildCountSelector = null;
    target.mGenderSelector = null;
    target.mMarriedSelector = null;
    target.mChildSelectorList = null;
    target.mLocationSelector = null;
    target.mContentParent = null;
    target.mContinueButton = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous classes.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    endButtonView.setOnClickListener(null);
    endButtonView = null;
  }
}
