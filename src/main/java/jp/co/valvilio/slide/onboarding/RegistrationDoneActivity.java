/*
 * Shows the registration-complete screen, filling the title and message templates with
 * friend-point counts from UserPref. It offers two ways on: continue to profile entry or go to the
 * trend screen. onCreate also records the registration event, marks the user as new and stores a
 * registered login state.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.type.UserStatus;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.UserPref;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.promo.PromotionCodeService;
import jp.co.valvilio.slide.common.tracking.AnalyticsType;
import jp.co.valvilio.slide.common.util.SlideException;
import jp.co.valvilio.slide.debug.TrendDemoActivity;
import jp.co.valvilio.slide.login.LoginFlowHelper;
import jp.co.valvilio.slide.login.UserStatusToSpsUserState;

public class RegistrationDoneActivity extends Hilt_RegistrationDoneActivity implements ErrorListener {
  @Inject
  public LoginService loginService;
  @Inject
  public PromotionCodeService promotionCodeService;
  public UserPref userPref;
  @BindView(R.id.recommend_title) public TextView mTitle;
  @BindView(R.id.recommend_message) public TextView mMessage;

  /**
   * Finishing removes this screen, so Back from profile entry does not return to it.
   */
  @OnClick(R.id.profile_button) public void onProfileClicked(final View element) {
    trackButtonClick("Profile");
    Intent actionIntent = new Intent(this, UserInfoRegistrationActivity.class);
    actionIntent.putExtra("ButtonClick", "PinDone");
    startActivity(actionIntent);
    finish();
  }

  /**
   * This screen is not finished, so it stays beneath the trend screen.
   */
  @OnClick(R.id.skip_button) public void onSkipClicked() {
    startActivity(new Intent(this, TrendDemoActivity.class));
    trackButtonClick("Done");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_registration_finished);
    ButterKnife.bind(this);
    this.userPref = new UserPref(this);

    // The layout texts act as format strings: the title takes the received points, and the message
    // takes received then given.
    mTitle.setText(String
        .format(mTitle.getText().toString(), this.userPref.getFriendPointsRecieved()));

    mMessage.setText(String.format(mMessage.getText().toString(),
        this.userPref.getFriendPointsRecieved(), this.userPref.getFriendPointsGiven()));

    getAnalytics().trackEvent(AnalyticsType.PIN_REGISTRATION, getClass().getSimpleName(),
        "");

    userPref.setNewUser(true);
    // The stored state comes from the REGISTERED status with -1 as its second argument.
    LoginFlowHelper
        .setUserStatusToSpsUserState(this, UserStatusToSpsUserState
            .Companion.fromUserStatus(UserStatus.REGISTERED, -1));
  }

  @Override
  public void onError(Exception exception) {
    // Errors other than SlideException show a generic toast; a SlideException shows nothing here.
    if (!(exception instanceof SlideException)) {
      Toast.makeText(this, R.string.generic_error, Toast.LENGTH_SHORT).show();
    }
  }
}
