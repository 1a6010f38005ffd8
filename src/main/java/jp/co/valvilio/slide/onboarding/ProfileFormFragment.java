/*
 * Collects the user's profile (gender, birthday, occupation, postal code, marital status,
 * children, income and car) and hands it to the hosting activity. newInstance stores the profile
 * and two flags in the arguments. onCreateView binds the views and reads those arguments back. It
 * then builds the spinner adapters and prefills each selector from the profile, locking gender and
 * birthday once they are known. onContinueClicked copies only the selections that are set back
 * into the same profile object, and stops with a dialog if any child lacks a gender or birth year.
 * Otherwise it passes the profile to the listener captured in onAttach.
 */
package jp.co.valvilio.slide.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.model.SlideUserChild;
import jp.co.valvilio.api.slide.model.SlideUserChildrenInfo;
import jp.co.valvilio.api.slide.model.type.CarStatusType;
import jp.co.valvilio.api.slide.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.slide.model.type.UserGenderType;
import jp.co.valvilio.api.slide.model.type.UserMaritalType;
import jp.co.valvilio.api.slide.model.type.UserOccupationType;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.BaseTrackingFragment;
import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.tracking.AnalyticsType;
import jp.co.valvilio.slide.common.ui.listener.ContentListener;
import jp.co.valvilio.slide.common.ui.view.ButtonProgressView;
import jp.co.valvilio.slide.common.util.DialogHelper;
import jp.co.valvilio.slide.debug.TrendDemoActivity;
import jp.co.valvilio.slide.onboarding.views.ChildListAdapter;
import jp.co.valvilio.slide.onboarding.views.DatePickerView;
import jp.co.valvilio.slide.onboarding.views.NumberPickerView;
import jp.co.valvilio.slide.onboarding.views.PostalCodePickerView;
import jp.co.valvilio.slide.onboarding.views.RegistrationDialogPicker;
import jp.co.valvilio.slide.onboarding.views.RegistrationSpinnerView;

public class ProfileFormFragment extends BaseTrackingFragment {

  /**
   * Shared formatter that turns a date into an eight-digit yyyyMMdd string, which callers parse to
   * an int for the birthday field.
   */
  public static final SimpleDateFormat birthdayFormat =
      new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);

  /**
   * Upper bound of the child-count picker, loaded from an integer resource in onCreate; because it
   * is static, every instance sees the last loaded value.
   */
  public static int maxChildren;

  @BindView(R.id.gender_group) public RadioGroup mGenderSelector;
  @BindView(R.id.occupation) public RegistrationDialogPicker<UserOccupationType> mOccupationSelector;
  @BindView(R.id.marriage_group) public RadioGroup mMarriedSelector;
  @BindView(R.id.income) public RegistrationSpinnerView<UserAnnualIncomeType> mIncomeSelector;
  @BindView(R.id.car) public RegistrationSpinnerView<CarStatusType> mCarSelector;
  @BindView(R.id.birthday) public DatePickerView mBirthdaySelector;
  @BindView(R.id.location) public PostalCodePickerView mLocationSelector;
  @BindView(R.id.child_count) public NumberPickerView mChildCountSelector;
  @BindView(R.id.child_list) public ListView mChildSelectorList;
  @BindView(R.id.content) public ViewGroup mContentParent;
  @BindView(R.id.continue_button) public ButtonProgressView mContinueButton;
  /**
   * Kept as fields so onContinueClicked can map a spinner index back to an enum value through
   * values and getHintIndex.
   */
  public HintedArrayAdapter<UserAnnualIncomeType> incomeAdapter;
  public HintedArrayAdapter<CarStatusType> carAdapter;
  /**
   * The host activity, cast in onAttach; it receives the profile when the form is submitted.
   */
  public BasicProfileContentListener listener;
  /**
   * Profile read from the arguments, used to prefill the form and then changed in place on submit.
   */
  public SlideUserAccountModel userProfile;
  /**
   * When true, the button reads as an update and submitting skips the registration analytics
   * event.
   */
  public boolean updating;
  /**
   * Chooses where goHome leads: the completion screen when true, the trend screen otherwise.
   */
  public boolean returnDone;

  /**
   * Values go into the arguments Bundle, which survives fragment re-creation; onCreateView reads
   * them back under the same three keys.
   */
  public static ProfileFormFragment newInstance(SlideUserAccountModel userProfile, boolean updating,
      boolean returnDone) {
    ProfileFormFragment fragment = new ProfileFormFragment();
    Bundle args = new Bundle();
    args.putParcelable("userProfile", userProfile);
    args.putBoolean("updating", updating);
    args.putBoolean("returnDone", returnDone);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Subtracts 30 years from now and formats it as a yyyyMMdd integer.
   */
  private int get30yearsOldBirthday() {
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.YEAR, -30);
    // The eight-digit string has no leading zero for four-digit years, so Integer.valueOf yields
    // the same digits as a number.
    return Integer.valueOf(birthdayFormat.format(cal.getTime()));
  }

  @OnClick(R.id.end_button)
  public void goHome() {
    // The false branch clears the task and starts the trend screen as its new root, so Back cannot
    // return into onboarding.
    if (returnDone) {
      Intent doneIntent = new Intent(getActivity(), RegistrationDoneActivity.class);
      startActivity(doneIntent);
      getActivity().finish();
    } else {
      Intent startActivity = new Intent(getActivity(), TrendDemoActivity.class);
      startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(startActivity);
      getActivity().finish();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // Casting here makes a host without the listener fail as soon as it attaches, not later on
      // submit; the rethrow adds the activity to the message.
      listener = (BasicProfileContentListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.toString() + " must implement the BasicProfileContentListener interface");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @OnClick(R.id.continue_button)
  public void onContinueClicked() {

    int selectedGenderId = mGenderSelector.getCheckedRadioButtonId();

    // -1 means no radio button is checked, so the stored gender stays as it is; any checked id
    // other than male is saved as female.
    if (selectedGenderId != -1) {
      userProfile.setGender((selectedGenderId == R.id.male ? UserGenderType.MALE
          : UserGenderType.FEMALE));
    }

    if (mBirthdaySelector.getDate() != null) {
      int dateInt = Integer.valueOf(birthdayFormat.format(mBirthdaySelector.getDate()));
      userProfile.setBirthday(dateInt);
    }

    UserOccupationType occupation = mOccupationSelector.getSelection();
    // UNKNOWN is treated the same as no selection, so it never overwrites a stored occupation.
    if (occupation != null && occupation != UserOccupationType.UNKNOWN) {
      userProfile.setOccupation(occupation);
    }

    if (mLocationSelector.getPostalCode() != null) {
      String postalCode = mLocationSelector.getPostalCode();
      userProfile.setZipCode(postalCode);
    }

    int selectedMarriedId = mMarriedSelector.getCheckedRadioButtonId();

    if (selectedMarriedId != -1) {
      userProfile.setMaritalStatus(
          (selectedMarriedId == R.id.married) ? UserMaritalType.MARRIED : UserMaritalType.SINGLE);
    }

    Integer numberOfChildren = mChildCountSelector.getValue();
    // A null count leaves the stored children number and info untouched.
    if (numberOfChildren != null) {
      userProfile.setChildrenNum(numberOfChildren);

      ChildListAdapter adapter = ((ChildListAdapter) mChildSelectorList.getAdapter());
      // With zero children an empty info object is stored instead of the adapter's rows, so the
      // validation loop below has nothing to check.
      SlideUserChildrenInfo childrenInfo =
          (numberOfChildren > 0) ? adapter.getChildrenInfo() : new SlideUserChildrenInfo();
      userProfile.setChildrenInfo(childrenInfo);

      // This check runs after earlier fields were already written to userProfile; returning here
      // keeps those writes but skips the listener and analytics.
      for (SlideUserChild child : childrenInfo.getChildrenInfo()) {
        if (child.getGender() == UserGenderType.UNKNOWN || child.getBirthYear() == 0) {
          // Every child needs both a gender and a birth year.
          DialogHelper.showMessage(getActivity(), getActivity().getString(R.string.register_all_child_info));
          return;
        }
      }
    }

    // Income, car status; the hint entry selects nothing
    int incomeIndex = mIncomeSelector.getSelection();
    // The hint row maps to null. For example, if getHintIndex returns 0, selecting row 0 leaves
    // income unset, while row 2 reads values[2].
    UserAnnualIncomeType annualIncome = (UserAnnualIncomeType) (incomeAdapter.values != null
        && incomeIndex != incomeAdapter.getHintIndex() ? incomeAdapter.values[incomeIndex] : null);
    if (annualIncome != null && annualIncome != UserAnnualIncomeType.UNKNOWN) {
      userProfile.setAnnualIncome(annualIncome);
    }

    int carIndex = mCarSelector.getSelection();
    // Same mapping as income: the hint row and UNKNOWN leave the stored car status unchanged.
    CarStatusType carStatus = (CarStatusType) (carAdapter.values != null
        && carIndex != carAdapter.getHintIndex() ? carAdapter.values[carIndex] : null);
    if (carStatus != null && carStatus != CarStatusType.UNKNOWN) {
      userProfile.setCarStatus(carStatus);
    }

    // The listener gets the same object that came in through the arguments, now updated.
    listener.onProfileSubmitted(userProfile);
    // Only first-time registration is tracked, and this path needs the host to be
    // UserInfoRegistrationActivity; its buttonClick supplies the event label.
    if (!updating) {
      UserInfoRegistrationActivity activity = (UserInfoRegistrationActivity) getActivity();
      activity.getAnalytics()
          .trackEvent(AnalyticsType.PROFILE_REGISTRATION, ProfileFormFragment.class.getSimpleName(),
              activity.buttonClick);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set here so the value is ready before onCreateView sets the child-count range.
    maxChildren = getResources().getInteger(R.integer.MAX_CHILDREN);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View view = inflater.inflate(R.layout.fragment_new_profile_form, container, false);

    // Binding must happen before any annotated field below is used.
    ButterKnife.bind(this, view);

    this.userProfile = getArguments().getParcelable("userProfile");
    this.updating = getArguments().getBoolean("updating");
    this.returnDone = getArguments().getBoolean("returnDone");

    mOccupationSelector.setListData(R.array.onboarding_occupations, UserOccupationType.class);

    // Each spinner adapter pairs a values array resource with its enum type and a hint string
    // resource.
    incomeAdapter = RegistrationSpinnerView
        .createAdapter(getActivity(), R.array.annual_income_values, UserAnnualIncomeType.class,
            R.string.annual_income);

    carAdapter = RegistrationSpinnerView
        .createAdapter(getActivity(), R.array.own_car_values, CarStatusType.class,
            R.string.own_car);

    mIncomeSelector.setAdapter(incomeAdapter);
    mCarSelector.setAdapter(carAdapter);

    mChildCountSelector.setRange(0, maxChildren);
    mChildCountSelector.setStartValue(0);

    // Changing the count shows the child list only for values above zero and resizes the adapter
    // to match.
    mChildCountSelector.setListener(new NumberPickerView.NumberPickerListener() {
      @Override
      public void onValueSelected(int value) {
        mChildSelectorList.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        ((ChildListAdapter) mChildSelectorList.getAdapter()).setChildCount(value);
      }
    });

    // A null profile gives the child adapter null info.
    SlideUserChildrenInfo childrenInfo =
        (userProfile != null) ? userProfile.getChildrenInfo() : null;
    mChildSelectorList.setAdapter(new ChildListAdapter(getActivity(), childrenInfo));
    mChildSelectorList.setDivider(null);

    if (userProfile != null) {

      // Known values are shown and locked: gender disables its radio group, and below, a stored
      // birthday disables the date picker.
      if (userProfile.getGender() != null && userProfile.getGender() != UserGenderType.UNKNOWN) {
        mGenderSelector.check(
            userProfile.getGender() == UserGenderType.MALE ? R.id.male : R.id.female);
        ViewUtils.setRadioGroupEnabled(mGenderSelector, false);
      }

      // 0 means no birthday is stored; the picker then starts 30 years back and stays editable.
      if (userProfile.getBirthday() != 0) {
        mBirthdaySelector.setDate(userProfile.getBirthday());
        mBirthdaySelector.setEnabled(false);
      } else {
        mBirthdaySelector.setDate(get30yearsOldBirthday());
      }

      if (userProfile.getOccupation() != UserOccupationType.UNKNOWN) {
        mOccupationSelector.setSelectionByValue(userProfile.getOccupation());
      }

      mLocationSelector.setPostalCode(getActivity(), userProfile.getZipCode());

      UserMaritalType maritalStatus = userProfile.getMaritalStatus();

      // The child count is restored only when the marital status is known, but the list's
      // visibility below follows the stored count either way.
      if (maritalStatus != UserMaritalType.UNKNOWN) {
        mMarriedSelector
            .check(maritalStatus == UserMaritalType.MARRIED ? R.id.married : R.id.single);
        mChildCountSelector.setValue(userProfile.getChildrenNum());
      }

      mChildSelectorList.setVisibility(
          userProfile.getChildrenNum() > 0 ? View.VISIBLE : View.GONE);

      // indexOf turns the stored enum back into a spinner position.
      if (userProfile.getAnnualIncome() != UserAnnualIncomeType.UNKNOWN) {
        mIncomeSelector.setSelection(
            mIncomeSelector.getAdapter().indexOf(userProfile.getAnnualIncome()));
      }

      if (userProfile.getCarStatus() != CarStatusType.UNKNOWN) {
        mCarSelector
            .setSelection(mCarSelector.getAdapter().indexOf(userProfile.getCarStatus()));
      }
    }

    if (updating) {
      mContinueButton.setText(R.string.continue_update);
    } else {
      mContinueButton.setText(R.string.continue_process);
    }

    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    getActivity();
  }

  /**
   * Single callback through which the host receives the submitted profile.
   */
  public interface BasicProfileContentListener extends ContentListener {
    void onProfileSubmitted(SlideUserAccountModel model);
  }
}
