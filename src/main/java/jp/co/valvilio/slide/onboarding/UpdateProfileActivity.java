/*
 * Loads the signed-in user's profile each time the activity starts, shows it in a
 * ProfileFormFragment for editing, and sends the submitted form as an account update. Both the
 * profile load and the update end in onResponse, which tells them apart by result type: a loaded
 * profile adds the form fragment, while a successful update toasts, records an analytics event and
 * closes the activity. Stopping cancels the pending load and finishes the activity, so the screen
 * does not come back from the background. The current theme mode picks the background gradient and
 * status bar color.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideUserAccountMeResult;
import jp.co.valvilio.api.slide.model.SlideUserAccountMeStatus;
import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountUpdateResult;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.AppPref;
import jp.co.valvilio.slide.common.account.AccountService;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.AsyncToken;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.tracking.AnalyticsType;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.common.ui.listener.ContentListener;

/**
 * Activity to handle profile update.
 */
@AndroidEntryPoint
public class UpdateProfileActivity extends Hilt_UpdateProfileActivity implements ResponseListener, ErrorListener,
    ContentListener, ProfileFormFragment.BasicProfileContentListener {

  /**
   * Container whose background setupMode replaces; it is bound in onCreate, before onStart calls
   * setupMode.
   */
  @BindView(R.id.container) public View mContainer;
  @Inject public AccountService accountService;
  /**
   * Token of the profile load started in onStart; onStop sets its cancelled flag, relying on
   * onStart having run first.
   */
  public AsyncToken token;
  public SlideUserAccountModel accountModel;
  public AppPref appPref;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_user_info);
    ButterKnife.bind(this);
    // Built here because onStart reads the theme mode from it.
    appPref = new AppPref(this);
  }

  @Override public void onStart() {
    super.onStart();
    setupMode(appPref.getThemeMode());
    setProgress(true);

    // The listeners must be set on the request before execute; this activity receives both the
    // loaded profile and any failure.
    BaseAsyncService.BaseAsyncRequest request = (BaseAsyncService.BaseAsyncRequest) accountService.getUserProfile();
    request.responseListener = this;
    request.errorListener = this;
    token = request.execute();
  }

  @Override public void onStop() {
    super.onStop();
    setProgress(false);
    // Only the load started in onStart is cancelled; an update in flight keeps no token here.
    token.cancelled = true;
    finish();
  }

  private void setupMode(int themeMode) {
    // Only the four listed themes change the container background and status bar color; any other
    // ThemeType constant leaves the layout's defaults.
    switch (ThemeType.fromValue(themeMode)) {
      case THEME_SIMPLE: {
        mContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_gradient, null));
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.simple_support_purple, null));
        break;
      }
      case THEME_ELEPHANT: {
        mContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.blue_gradient, null));
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.support_blue, null));
        break;
      }
      case THEME_GAME_CHANGERS: {
        mContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gradient_red, null));
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.support_eagle_red, null));
        break;
      }
      case THEME_YOUNGEST: {
        mContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.gradient_vissel_red, null));
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.support_vissel_white, null));
        break;
      }
    }
  }

  /**
   * An update uses its own listeners, not the activity's. Any response is passed on to the
   * activity's onResponse. Any error toasts the exception message and keeps the form open.
   */
  @Override public void onProfileSubmitted(SlideUserAccountModel accountModel) {
    AsyncRequest<SlideUserAccountUpdateResult> request = accountService.updateAccount(accountModel);

    BaseAsyncService.BaseAsyncRequest asyncRequest = (BaseAsyncService.BaseAsyncRequest) request;
    asyncRequest.responseListener = new ResponseListener<SlideUserAccountUpdateResult>() {
      @Override public void onResponse(SlideUserAccountUpdateResult response) {
        UpdateProfileActivity.this.onResponse(response);
      }
    };
    asyncRequest.errorListener = new ErrorListener() {
      @Override
      public void onError(Exception e) {
        Toast.makeText(UpdateProfileActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    };
    asyncRequest.execute();
  }

  /**
   * Handles failures of the profile load, since updates carry their own error listener: progress
   * stops and a generic error dialog offers OK, which finishes the activity, so the form is never
   * shown without profile data.
   */
  @Override public void onError(Exception e) {
    setProgress(false);
    RDialog.Builder builder = new RDialog.Builder(this);
    builder.reset();
    builder.setMessage(R.string.generic_error);
    builder.setButton(android.R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    builder.dialog.show();
  }

  @Override public void onResponse(Object response) {
    if (response instanceof SlideUserAccountUpdateResult) {
      final SlideUserAccountUpdateResult accountUpdateResult = (SlideUserAccountUpdateResult) response;
      // A false update status changes nothing here except stopping the progress indicator, leaving
      // the form as it is.
      if (accountUpdateResult.getAccountUpdateStatus().getStatus()) {
        Toast.makeText(this, R.string.account_update_successful, Toast.LENGTH_SHORT).show();
        getAnalytics().trackEvent(AnalyticsType.PROFILE_REGISTRATION, "ProfileFormFragment", "Settings");
        finish();
      }
    } else if (response instanceof SlideUserAccountMeResult) {
      SlideUserAccountMeResult result = (SlideUserAccountMeResult) response;
      SlideUserAccountMeStatus status = result.getUserAccountMeStatus();
      accountModel = toAccountModel(status);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // The form is built from a new model holding copies of the loaded fields, not from the
      // response object itself.
      fragmentTransaction.add(R.id.content_container, ProfileFormFragment.newInstance(accountModel, true, false));
      fragmentTransaction.commit();
    }

    // Reached for both result types and for any other response object.
    setProgress(false);
  }

  /**
   * Copies ten profile fields from the me-status into a new model; anything else on the model is
   * left as a new instance has it.
   */
  public static SlideUserAccountModel toAccountModel(SlideUserAccountMeStatus status) {
    SlideUserAccountModel model = new SlideUserAccountModel();
    model.setInterests(status.getInterests());
    model.setAnnualIncome(status.getAnnualIncome());
    model.setCarStatus(status.getCarStatus());
    model.setMaritalStatus(status.getMaritalStatus());
    model.setZipCode(status.getZipCode());
    model.setBirthday(status.getBirthday());
    model.setChildrenNum(status.getChildrenNum());
    model.setChildrenInfo(status.getChildrenInfo());
    model.setGender(status.getGender());
    model.setOccupation(status.getOccupation());

    return model;
  }

  /**
   * Required by ContentListener; readiness of content needs no action here.
   */
  @Override public void onContentReady() {
  }
}
