/*
 * Shared base for login screens: it checks the entered user id and password, hands them to
 * LoginHelper.saveCredentials, and keeps the returned task while the progress bar is visible.
 * LoginHelper reports back through the AuthCallback methods. Success finishes the screen with
 * RESULT_OK; an error hides the bar and passes the exception to LoginHelper.handleError.
 * setTaskWithMessage cancels any task it holds before storing a new one, and onDestroy cancels
 * whatever task is still held.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jp.co.valvilio.sdtd.user.R;
import jp.co.valvilio.sdtd.user.internal.Utils;
import jp.co.valvilio.sdtd.user.ui.internal.WeakAuthCallback;
import jp.co.valvilio.sdtd.user.util.LoginHelper;

public abstract class BaseLoginActivity extends BaseActivity implements LoginHelper.AuthCallback<Void> {
    public AsyncTask<Void, Void, Void> loginTask;
    public View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate must set the layout first; otherwise progressBar is null and the
        // later show and hide calls would throw.
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void onDestroy() {
        // With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, and clearing
        // the field drops the reference.
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        hideProgress();
        super.onDestroy();
    }

    // Manage home button onOptionsItemSelected to allow for the login sub-activities to return an
    // RESULT_CANCELED result when the home button is pressed.
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // RESULT_CANCELED lets the starting activity tell an Up press apart from a completed
            // login.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(Void result) {
        // finishWithResultOk can be overridden; PasswordLoginActivity overrides it to offer saving
        // the credential before it finishes.
        finishWithResultOk();
    }

    @Override
    public void onError(Exception exception) {
        hideProgress();
        exception.getMessage();
        LoginHelper.handleError(this, exception);
    }

    public final void loginWithCredentials(String userid, String password) {
        // The user id is checked first, so when both fields are empty only the missing-username
        // dialog appears and no task starts.
        if (TextUtils.isEmpty(userid)) {
            Utils.showErrorDialog(this, getText(R.string.user__error_missing_username));
        } else if (TextUtils.isEmpty(password)) {
            Utils.showErrorDialog(this, getText(R.string.user__error_missing_password));
        } else {
            setTaskWithMessage(R.string.user__progress_login,
                    LoginHelper.saveCredentials(userid, password, new WeakAuthCallback(this))
            );
        }
    }

    public final void loginWithUserId(String userid) {
        if (TextUtils.isEmpty(userid)) {
            Utils.showErrorDialog(this, getText(R.string.user__error_missing_username));
        } else {
            // Same flow as loginWithCredentials, except that only the user id is checked and the
            // password is passed as null.
            setTaskWithMessage(R.string.user__progress_login,
                    LoginHelper.saveCredentials(userid, null, new WeakAuthCallback(this))
            );
        }
    }

    public void finishWithResultOk() {
        hideProgress();
        this.setResult(RESULT_OK);
        finish();
    }

    public void showProgress(int messageId) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a local broadcast
     *
     * @param action string: name/action of the broadcast message to be sent
     */
    public final void sendLocalBroadcast(String action) {
        final Intent i = new Intent(action);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
    }

    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Cancels the currently running loginTask and keeps track of the new one.
     *
     * @param messageId message id passed on to {@link #showProgress(int)}
     * @param task the new task.
     */
    private void setTaskWithMessage(int messageId, AsyncTask<Void, Void, Void> task) {
        // Cancelling first means only the newest task is referenced here, so onDestroy cancels
        // only that one.
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        hideProgress();
        showProgress(messageId);
        loginTask = task;
    }
}
