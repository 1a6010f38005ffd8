/*
 * Asks the already logged-in user to confirm their identity, by password or by fingerprint, and
 * finishes with RESULT_OK on success. onCreate leaves at once with RESULT_CANCELED when nobody is
 * logged in. Otherwise it fetches the account holder's name in the background, shows it, and then
 * starts fingerprint verification if the service is available. The confirm button sends the stored
 * userId and the typed password to loginWithCredentials. A RESULT_OK for request code 1 sets a
 * flag, and onResumeFragments then restarts the fingerprint prompt.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.valvilio.sdtd.analytics.EventBroadcaster;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.R;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintVerificationCallback;
import jp.co.valvilio.sdtd.user.internal.Analytics;
import jp.co.valvilio.sdtd.user.member.NameInfo;
import jp.co.valvilio.sdtd.user.ui.internal.AccountHolderNameTask;

/**
 * This activity will ask the user to re-enter their password, or to verify by fingerprint,
 * before continuing.
 */
public class VerificationActivity extends BaseLoginActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    FingerprintVerificationCallback {

  public String userId;

  /**
   * Set when request code 1 returns RESULT_OK and consumed in onResumeFragments, so the prompt
   * starts once the activity is resumed.
   */
  public boolean pendingFingerprintPrompt;
  /**
   * Kept so that onDestroy can cancel a name lookup that is still running.
   */
  public AccountHolderNameTask nameTask;

  public EditText passwordField;
  public View scrollView;
  public TextView nameText;
  public CheckBox showPasswordCheckBox;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Checked before any view is set, so a logged-out caller gets RESULT_CANCELED and no screen.
    if (!LoginManager.getInstance().getLoginService().isLoggedIn()) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    setMainView(R.layout.user__verification_main_view);
    EventBroadcaster.sendEvent(this, "_rem_user_verification_start", null);

    final View confirmButton;
    final TextView messageView;
    final TextView passwordResetButton;
    final TextView privacyPolicyButton;
    final TextView helpButton;

    confirmButton = (Button) findViewById(R.id.user__confirm);
    messageView = (TextView) findViewById(R.id.user__message);
    passwordResetButton = (TextView) findViewById(R.id.user__forgot_userid_password);
    privacyPolicyButton = (TextView) findViewById(R.id.user__privacy_policy);
    helpButton = (TextView) findViewById(R.id.user__help);

    confirmButton.setOnClickListener(this);

    messageView.setText(getIntent().getStringExtra("message"));

    passwordResetButton.setOnClickListener(this);
    // Each link shows only when its extra is present; onClick reads the same extras.
    passwordResetButton.setVisibility(
        getIntent().hasExtra("passwordResetIntent") ? View.VISIBLE : View.GONE);

    privacyPolicyButton.setOnClickListener(this);
    privacyPolicyButton.setVisibility(getIntent().hasExtra("ppIntent") ? View.VISIBLE : View.GONE);

    helpButton.setOnClickListener(this);
    helpButton.setVisibility(getIntent().hasExtra("helpIntent") ? View.VISIBLE : View.GONE);

    scrollView = findViewById(R.id.user__scroll_view);
    nameText = (TextView) findViewById(R.id.user__name);
    passwordField = (EditText) findViewById(R.id.user__password);
    showPasswordCheckBox = (CheckBox) findViewById(R.id.user__show_password);
    showPasswordCheckBox.setOnCheckedChangeListener(this);

    progressBar = findViewById(R.id.progress_bar);

    userId = LoginManager.getInstance().getLoginService().getUserId();
    // The content stays hidden until setNameInfo runs after the name lookup.
    scrollView.setVisibility(View.GONE);

    // Only on first creation: the keyboard is hidden when fingerprint is available and the
    // "fingerprintEnabled" extra is true, and shown otherwise. The extra defaults to false.
    if (savedInstanceState == null) {
      toggleSoftKeyboard(!(LoginManager.getInstance().getFingerprintService().isAvailable() &&
          getIntent().getBooleanExtra("fingerprintEnabled", false)));
    }

    // With no userId there is no lookup, the content stays hidden and no fingerprint prompt
    // starts.
    if (userId != null) {
      showProgress(R.string.user__progress_general);
      final AccountHolderNameTask task = new AccountHolderNameTask(userId,
        accountInfo -> {
          VerificationActivity.this.hideProgress();
          VerificationActivity.this
              .setNameInfo(accountInfo == null ? null : NameInfo.fromAccountInfo(accountInfo));
          VerificationActivity.this.startFingerprintVerification();
        });
      // Runs on the thread pool so it is not queued behind other AsyncTasks on the default serial
      // executor.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      nameTask = task;
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    final AccountHolderNameTask task = nameTask;
    if (task != null) {
      task.cancel(true);
      nameTask = null;
    }

    // Stops any fingerprint verification begun by startFingerprintVerification.
    LoginManager.getInstance().getFingerprintService().cancelVerification();
  }

  @Override
  public final void onResumeFragments() {
    super.onResumeFragments();

    if (pendingFingerprintPrompt) {
      pendingFingerprintPrompt = false;
      startFingerprintVerification();
      toggleSoftKeyboard(false);
    }
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Request code 1 returning RESULT_OK defers the fingerprint prompt to onResumeFragments; any
    // other result shows the keyboard for password entry.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        pendingFingerprintPrompt = true;
      } else {
        toggleSoftKeyboard(true);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onSuccess(final Void params) {
    finishWithResultOk();
  }

  @Override
  public final void onError(final Exception exc) {
    super.onError(exc);
    // The base class handles the error first, then a "failed" verification result is recorded.
    Analytics.sendVerificationResult(this, "failed");
  }

  /**
   * Starts the password authentication or opens the password reset, help or privacy policy link.
   *
   * @param view The source view that was clicked.
   */
  @Override
  public void onClick(final View view) {

    final Intent intent;
    if (view.getId() == R.id.user__confirm) {
      // Unchecking first masks the field again before the credentials are sent.
      showPasswordCheckBox.setChecked(false);
      loginWithCredentials(userId, passwordField.getText().toString());
      intent = null;
    } else if (view.getId() == R.id.user__forgot_userid_password) {
      intent = getIntent().getParcelableExtra("passwordResetIntent");
    } else if (view.getId() == R.id.user__help) {
      intent = getIntent().getParcelableExtra("helpIntent");
    } else if (view.getId() == R.id.user__privacy_policy) {
      intent = getIntent().getParcelableExtra("ppIntent");
    } else {
      intent = null;
    }

    if (intent != null) {
      UiUtils.startActivitySafely(this, intent);
    }
  }

  @Override
  public final void onCheckedChanged(final CompoundButton buttonView, final boolean newValue) {
    if (buttonView.getId() == R.id.user__show_password) {
      // A null transformation shows the password as plain text; moving the selection keeps the
      // caret at the end after the switch.
      passwordField.setTransformationMethod(newValue ? null : new PasswordTransformationMethod());
      final Editable text = passwordField.getText();
      passwordField.setSelection(text.length());
    }
  }

  private void setNameInfo(final NameInfo nameInfo) {
    final String displayName = nameInfo != null ? nameInfo.getDisplayName(this, userId) : userId;
    nameText.setText(Html.fromHtml(getString(R.string.user__verification_user, displayName)));

    scrollView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void finishWithResultOk() {
    // Every successful finish is recorded as "password", including one reached through onSuccess.
    Analytics.sendVerificationResult(this, "password");

    hideProgress();
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Does nothing unless a userId is known and fingerprint is available; it passes this activity's
   * intent extras and this activity as the callback.
   */
  public final void startFingerprintVerification() {
    if (userId != null
        && LoginManager.getInstance().getFingerprintService().isAvailable()) {
      LoginManager.getInstance().getFingerprintService().startVerification(
          this, userId, getIntent().getExtras(), this);
    }
  }

  public final void toggleSoftKeyboard(final boolean showKeyboard) {
    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
        INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      if (showKeyboard) {
        // Focus is requested before showSoftInput so the keyboard targets the password field; a
        // null input manager skips both branches.
        passwordField.requestFocus();
        inputMethodManager.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
      } else {
        inputMethodManager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
      }
    }
  }
}
