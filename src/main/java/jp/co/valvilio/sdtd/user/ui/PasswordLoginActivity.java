/*
 * Builds the password login screen, shows the forgot-password, privacy-policy and help links only
 * when the starting intent carries the matching extras, and fills in the user id from the userId
 * extra. Login itself runs through BaseLoginActivity. On success, finishWithResultOk either
 * finishes right away or, when a Google API client exists, passes a Credential builder for the
 * user id and password to AccountHolderNameTask and PopupDismissListener. onActivityResult ends
 * the activity for request codes 1 and 2.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import jp.co.valvilio.sdtd.user.R;
import jp.co.valvilio.sdtd.user.ui.internal.AccountHolderNameTask;

import unnamed.ClickHandler;
import unnamed.CoinCallback;
import unnamed.LoginButtonListener;
import unnamed.PopupDismissListener;
import unnamed.ShowPasswordListener;

/**
 * Displays the login page. The forgot user id/password, privacy policy and help links are only
 * shown when the matching intents are passed as extras.
 */
public class PasswordLoginActivity extends BaseLoginActivity {

  public static final int defaultCode = 0;

  public EditText userIdField;
  public EditText passwordField;
  public CheckBox showPasswordCheckBox;

  public AccountHolderNameTask accountHolderNameTask;
  public String userId;
  public String password;
  public GoogleApiClient googleApiClient;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // finishWithResultOk treats a null client as a signal to skip the credential step and finish
    // directly.
    googleApiClient = UiUtils.createGoogleApiClient(this, 99991);

    Intent intent = getIntent();
    boolean isPasswordResetIntentAvailable = intent.hasExtra("passwordResetIntent");
    boolean isPrivacyPolicyIntentAvailable = intent.hasExtra("ppIntent");
    boolean isHelpIntentAvailable = intent.hasExtra("helpIntent");

    // These steps repeat the base setup here: the layout is set again, progressBar is looked up
    // again, and the login view is inflated straight into the stub, as BaseActivity.setMainView
    // would do.
    setContentView(R.layout.user__base_activity);
    progressBar = findViewById(R.id.progress_bar);

    ViewStub mainView = findViewById(R.id.user__main_view_stub);
    mainView.setLayoutResource(R.layout.user__passwordlogin_main_view);
    mainView.inflate();
    setTitle(R.string.user__login);

    Button loginButton = findViewById(R.id.user__login);
    Button registerButton = findViewById(R.id.user__register);

    TextView forgotPasswordLabel = findViewById(R.id.user__forgot_userid_password);
    TextView privacyPolicyLabel = findViewById(R.id.user__privacy_policy);
    TextView helpLabel = findViewById(R.id.user__help);

    // Each link is hidden when its extra is absent, but its click listener is still attached
    // below.
    if (!isPasswordResetIntentAvailable) {
      forgotPasswordLabel.setVisibility(View.GONE);
    }

    if (!isPrivacyPolicyIntentAvailable) {
      privacyPolicyLabel.setVisibility(View.GONE);
    }

    if (!isHelpIntentAvailable) {
      helpLabel.setVisibility(View.GONE);
    }

    loginButton.setOnClickListener(new ClickHandler(1, this, new LoginButtonListener(this, 0)));
    // Register, forgot-password, privacy-policy and help each get a CoinCallback with the starting
    // intent and their own index, 0 to 3 in that order.
    registerButton.setOnClickListener(new ClickHandler(1, this,
        new CoinCallback(this, intent, 0)));
    forgotPasswordLabel.setOnClickListener(new ClickHandler(1, this,
        new CoinCallback(this, intent, 1)));
    privacyPolicyLabel.setOnClickListener(new ClickHandler(1, this,
        new CoinCallback(this, intent, 2)));
    helpLabel.setOnClickListener(new ClickHandler(1, this,
        new CoinCallback(this, intent, 3)));

    userIdField = findViewById(R.id.user__userid);
    passwordField = findViewById(R.id.user__password);
    showPasswordCheckBox = findViewById(R.id.user__show_password);
    showPasswordCheckBox.setOnCheckedChangeListener(new ShowPasswordListener(this, 1));

    // The prefill runs only on first creation; after recreation the fields get their text back
    // from the views' saved state.
    if (savedInstanceState == null) {
      final String savedUserId = getIntent().getStringExtra("userId");
      if (!TextUtils.isEmpty(savedUserId)) {
        userId = savedUserId;
        userIdField.setText(savedUserId);
        // Focus skips to the password field because the user id is already filled in.
        passwordField.requestFocus();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Cancels any lookup that finishWithResultOk started and drops the reference to it.
    if (accountHolderNameTask != null) {
      accountHolderNameTask.cancel(true);
      accountHolderNameTask = null;
    }
  }

  @Override
  public final void finishWithResultOk() {
    if (googleApiClient != null) {
      // Uses the userId and password fields as they stand when the login succeeds.
      Credential.Builder builder = new Credential.Builder(userId)
        .setPassword(password);

      PopupDismissListener listener = new PopupDismissListener(this, builder);
      accountHolderNameTask = new AccountHolderNameTask(userId, listener);
      // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind other
      // AsyncTasks on the default serial executor.
      accountHolderNameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      // With no client, the credential step is skipped and the screen ends exactly as the base
      // class would.
      hideProgress();
      this.setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public final void showProgress(int messageId) {
    super.showProgress(messageId);
    // After the base shows the bar, focus moves onto it and away from the input fields.
    progressBar.requestFocus();
  }

  /**
   * Handles the outcome of saving a credential. When Play services needs user confirmation, it
   * starts that flow under request code 2, and onActivityResult then finishes the activity. In
   * every other case, including failure to send the resolution intent, it finishes with RESULT_OK
   * right away. The weak reference drops any result that arrives after the activity has been
   * collected.
   */
  public static class SmartLockSaveCredentialCallback implements ResultCallback<Status> {

    public final WeakReference<PasswordLoginActivity> activityRef;

    public SmartLockSaveCredentialCallback(PasswordLoginActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onResult(Status status) {
      PasswordLoginActivity activity = activityRef.get();
      if (activity != null) {
        // Both checks are needed, because a RESOLUTION_REQUIRED status without a resolution gives
        // nothing to start.
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED && status.hasResolution()) {
          try {
            status.startResolutionForResult(activity, 2);
            // Returning here keeps the activity open until the resolution reports back under
            // request code 2.
            return;
          } catch (IntentSender.SendIntentException e
          ) {
            // Ignore
          }
        }
        activity.hideProgress();
        activity.setResult(RESULT_OK);
        activity.finish();
      }
    }
  }

  @Override
  public final void onSuccess(Void result) {
    finishWithResultOk();
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Request code 1 ends with result code 100 and code 2 ends as a successful login; in both
    // cases the returned resultCode is ignored.
    switch (requestCode) {
      case 1:
        setResult(100);
        finish();
        break;
      case 2:
        hideProgress();
        this.setResult(RESULT_OK);
        finish();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Collects intents and a user id for this screen; the constructor presets the privacy-policy,
   * help and password-reset intents from the default URL strings through UiUtils.createViewIntent.
   */
  public static class Builder {

    public Intent passwordResetIntent;
    public Intent privacyPolicyIntent;
    public Intent helpIntent;
    public String userId;

    public final Context context;

    public Builder(final Context context) {
      this.context = context;
      this.privacyPolicyIntent = UiUtils.createViewIntent(
          context.getText(R.string.user__privacy_policy_default_url));
      this.helpIntent = UiUtils.createViewIntent(context.getText(R.string.user__help_default_url));
      this.passwordResetIntent = UiUtils.createViewIntent(
          context.getText(R.string.user__forgot_password_default_url));
    }
  }
}
