/*
 * Runs the single sign-on screen: it looks up the accounts on the device, offers the first
 * suitable one as a welcome prompt, falls back once to a Smart Lock password credential, and
 * otherwise opens the password login. onCreate starts an account fetch, and LoadAccountCallback
 * passes its pick to onAccountLoaded. A null pick there fires a Smart Lock request, whose callback
 * either calls handleCredential directly or launches a resolution screen that returns through
 * onActivityResult. The fields userId, nameInfo, the Smart Lock flags and showingPasswordLogin
 * hold the flow's progress. They are saved in onSaveInstanceState, so a recreated activity resumes
 * the pending step instead of fetching again.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.android.volley.AuthFailureError;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.sdtd.analytics.EventBroadcaster;
import jp.co.valvilio.sdtd.user.AuthIntentException;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.R;
import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.member.NameInfo;
import jp.co.valvilio.sdtd.user.util.LoginHelper;

import unnamed.SsoLoginClickListener;

/**
 * This activity handles Single Sign-on scenarios. It first tries to find a local account on the
 * device, and if this device does not have an account, it will try to find a Smart Lock credential.
 * Local accounts are always preferred over Smart Lock credentials. If none are found, it will
 * redirect to the {@link PasswordLoginActivity}.
 */
public class SsoLoginActivity extends BaseLoginActivity {
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; each key must match
     * between the two.
     */
    private static final String KEY_IS_SMART_LOCK_REQUESTING = "isSmartLockRequesting";
    private static final String KEY_IS_SMART_LOCK_RESOLVING = "isSmartLockResolving";
    private static final String KEY_IS_SHOWING_PASSWORD_LOGIN = "isShowingPasswordLoginActivity";
    private static final String KEY_SMART_LOCK_CREDENTIAL = "smartLockCredential";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";

    /**
     * Request code for the Smart Lock resolution screen; onActivityResult tells it apart from code
     * 1, which is used for the password login.
     */
    private static final int SMART_LOCK_REQUEST_CODE = 2;
    /**
     * Timeout in seconds for the Smart Lock request callback; a status that is not success falls
     * through to handleCredential(null) and so to the password login.
     */
    private static final int SMART_LOCK_REQUEST_TIMEOUT_S = 15;

    /**
     * Set from a device account or from a Smart Lock credential id; while it is null and nothing
     * else is pending, onCreate starts a fresh account fetch, and LoadAccountCallback matches
     * accounts against it.
     */
    public String userId;
    public NameInfo nameInfo;
    /**
     * True only when onCreate could build apiClient; onAccountLoaded clears it before requesting,
     * so within one instance Smart Lock is asked at most once.
     */
    public boolean smartLockAvailable;
    /**
     * Set while the resolution screen is showing; it is saved across recreation so onCreate does
     * not start a second account fetch.
     */
    public boolean smartLockResolving;
    /**
     * Set once the Smart Lock request has been issued and cleared in handleCredential or
     * onActivityResult; it keeps onCreate from fetching again while the request is pending.
     */
    public boolean smartLockRequesting;
    public Credential smartLockCredential;
    public GoogleApiClient apiClient;
    /**
     * Set after the password login is started with request code 1 and cleared when its result
     * arrives, so a recreated activity waits for that result.
     */
    public boolean showingPasswordLogin;
    /**
     * Kept so that cancelAccountLoad can cancel a fetch that is still running.
     */
    public AsyncTask<Void, Void, List<AccountInfo>> loadTask;

    /** Holds the default privacy policy and help intents. */
    public static class Builder {
        public final Context context;
        public Intent privacyPolicyIntent;
        public Intent helpIntent;

        /**
         * Constructs this Builder.
         *
         * @param context Activity context used to check the Android resources.
         */
        public Builder(final Context context) {
            this.context = context;
            // Defaults are ACTION_VIEW intents for the URL strings in the resources.
            privacyPolicyIntent =
                    UiUtils.createViewIntent(context.getText(R.string.user__privacy_policy_default_url));
            helpIntent =
                    UiUtils.createViewIntent(context.getText(R.string.user__help_default_url));
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client is null when Play services are not available, which turns Smart Lock off for
        // this instance; 99992 is passed through as the request id.
        apiClient = UiUtils.createGoogleApiClient(this, 99992);
        smartLockAvailable = apiClient != null;

        // Keys that were never saved read back as false or null, which matches a fresh start.
        if (savedInstanceState != null) {
            smartLockRequesting = savedInstanceState.getBoolean(KEY_IS_SMART_LOCK_REQUESTING);
            smartLockResolving = savedInstanceState.getBoolean(KEY_IS_SMART_LOCK_RESOLVING);
            smartLockCredential = savedInstanceState.getParcelable(KEY_SMART_LOCK_CREDENTIAL);
            userId = savedInstanceState.getString(KEY_USER_ID);
            nameInfo = savedInstanceState.getParcelable(KEY_USER_NAME);
            showingPasswordLogin = savedInstanceState.getBoolean(KEY_IS_SHOWING_PASSWORD_LOGIN);
        }

        setTitle(R.string.user__login);
        setMainView(R.layout.user__ssologin_main_view);

        // Each clickable view gets a listener built from this activity and its own index from 0 to
        // 3.
        findViewById(R.id.user__login_other_account).setOnClickListener(new SsoLoginClickListener(this, 0));

        final View privacyPolicy = findViewById(R.id.user__privacy_policy);
        privacyPolicy.setOnClickListener(new SsoLoginClickListener(this, 1));
        // The link is hidden when the caller gave no "ppIntent" extra; startPasswordLogin forwards
        // the same extra.
        if (!getIntent().hasExtra("ppIntent")) {
            privacyPolicy.setVisibility(View.GONE);
        }

        final View help = findViewById(R.id.user__help);
        help.setOnClickListener(new SsoLoginClickListener(this, 2));
        if (!getIntent().hasExtra("helpIntent")) {
            help.setVisibility(View.GONE);
        }

        findViewById(R.id.user__login).setOnClickListener(new SsoLoginClickListener(this, 3));

        // Runs before any fetch so a restored nameInfo is shown at once; with a null nameInfo the
        // main view stays hidden.
        updateWelcomeViews();

        // A fetch starts only when no user is known and no Smart Lock or password step is under
        // way; cancelAccountLoad first drops any older task and hides progress.
        if (userId == null && !smartLockRequesting && !smartLockResolving
                && smartLockCredential == null && !showingPasswordLogin) {
            cancelAccountLoad();
            showProgress(R.string.user__progress_general);
            loadTask = LoginHelper.fetchAccounts(new LoadAccountCallback(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a running fetch; the callbacks also hold the activity only weakly, so late
        // results for a destroyed activity are dropped.
        cancelAccountLoad();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SMART_LOCK_REQUESTING, smartLockRequesting);
        outState.putBoolean(KEY_IS_SMART_LOCK_RESOLVING, smartLockResolving);
        outState.putParcelable(KEY_SMART_LOCK_CREDENTIAL, smartLockCredential);
        outState.putString(KEY_USER_ID, userId);
        outState.putParcelable(KEY_USER_NAME, nameInfo);
        outState.putBoolean(KEY_IS_SHOWING_PASSWORD_LOGIN, showingPasswordLogin);
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-running this recomputes the ellipsized label for the new button width; each call adds
        // another one-shot layout listener.
        updateWelcomeViews();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
        switch (requestCode) {
            case 1:
                showingPasswordLogin = false;
                // 100: the password login asked to sign in with another account
                if (responseCode == 100) {
                    // Restarts from the account lookup; in the same instance Smart Lock is not
                    // requested again once smartLockAvailable has been cleared.
                    cancelAccountLoad();
                    showProgress(R.string.user__progress_general);
                    loadTask = LoginHelper.fetchAccounts(new LoadAccountCallback(this));
                } else {
                    hideProgress();
                    // Any other result code, RESULT_OK or RESULT_CANCELED included, is handed to
                    // this activity's caller unchanged.
                    setResult(responseCode);
                    finish();
                }
                break;
            case SMART_LOCK_REQUEST_CODE:
                smartLockRequesting = false;
                smartLockResolving = false;
                // Only RESULT_OK carries a credential; every other result becomes
                // handleCredential(null), which opens the password login.
                if (responseCode == RESULT_OK) {
                    handleCredential(
                            (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential"));
                } else {
                    handleCredential(null);
                }
                break;
            default:
                super.onActivityResult(requestCode, responseCode, data);
        }
    }

    @Override
    public final void onError(final Exception exc) {
        hideProgress();
        // These three failures go to the password login, prefilled with the current userId and
        // using basic options; any other error goes to the base class.
        if (exc instanceof AuthFailureError
                || exc instanceof AccountNotFoundException
                || exc instanceof NotLoggedInException) {
            startPasswordLogin(userId, true);
        } else {
            super.onError(exc);
        }
    }

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    private void setViewText(final int viewId, final CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * Fills the welcome, other-account and login texts with the user's display name and shortens
     * the login label to fit its button. The main view is shown only when nameInfo is set.
     */
    public final void updateWelcomeViews() {
        if (nameInfo != null) {
            final String displayName = nameInfo.getDisplayName(this, userId);
            // Html.fromHtml lets the welcome string resource carry markup around the name.
            setViewText(
                    R.id.user__welcome,
                    Html.fromHtml(getString(R.string.user__welcome_user, displayName)));
            setViewText(
                    R.id.user__login_other_account_label,
                    getString(R.string.user__login_other_account_label, displayName));
            setViewText(R.id.user__login, getString(R.string.user__login_as, displayName));

            final Button loginButton = (Button) findViewById(R.id.user__login);
            // The button has no width until it is laid out, so the measuring waits for the next
            // global layout; the listener removes itself first, so it runs once per call.
            loginButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final ViewTreeObserver viewTreeObserver =
                                    loginButton.getViewTreeObserver();
                            viewTreeObserver.removeOnGlobalLayoutListener(this);

                            // Shorten the name with an ellipsis until the label fits the button
                            final Paint paint = loginButton.getPaint();
                            float size = paint.measureText(loginButton.getText().toString());
                            // The space for text is the button width minus its left and right
                            // padding.
                            final float maxWidth = loginButton.getWidth()
                                    - loginButton.getPaddingLeft() - loginButton.getPaddingRight();
                            // Example: with a 9-character name, if the label fits once 3
                            // characters are cut, the loop ends at cropIndex 6 and the label uses
                            // those 6 characters plus an ellipsis. Each pass measures the whole
                            // formatted label, ellipsis included.
                            if (size >= maxWidth) {
                                String cropped = displayName;
                                int cropIndex = cropped.length();
                                while (size >= maxWidth && cropIndex != 0) {
                                    cropIndex--;
                                    cropped = cropped.substring(0, cropIndex);
                                    size = paint.measureText(
                                            getString(R.string.user__login_as, cropped.concat("\u2026")));
                                }
                                // If the loop stops at cropIndex 0, the name part is only the
                                // ellipsis.
                                loginButton.setText(getString(R.string.user__login_as, cropped.concat("\u2026")));
                            }
                        }
                    }
            );
        }

        findViewById(R.id.user__main_view).setVisibility(
                nameInfo == null ? View.GONE : View.VISIBLE);
    }

    /**
     * A null account clears the current user, then either asks Smart Lock once or opens the
     * password login. A non-null account records a credential-found event with source "device" and
     * becomes the welcomed user.
     */
    public final void onAccountLoaded(final AccountInfo accountInfo) {
        if (accountInfo == null) {
            userId = null;
            nameInfo = null;

            if (smartLockAvailable) {
                // Cleared before requesting, so a later null account in this instance goes
                // straight to the password login.
                smartLockAvailable = false;

                // Asks only for password-based credentials.
                final CredentialRequest credentialRequest = new CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .build();

                showProgress(R.string.user__progress_general);

                try {
                    Auth.CredentialsApi.request(apiClient, credentialRequest).setResultCallback(
                            new SmartLockCredentialRequestCallback(this),
                            SMART_LOCK_REQUEST_TIMEOUT_S, TimeUnit.SECONDS);

                    // Set only after the request call returned without throwing.
                    smartLockRequesting = true;
                } catch (final Exception exc) {
                    exc.toString();
                    hideProgress();
                    startPasswordLogin("", false);
                }

                // Returns so the progress stays up until SmartLockCredentialRequestCallback
                // reports.
                return;
            }

            // Once the password login starts, the updateWelcomeViews below hides the main view,
            // since nameInfo is null.
            startPasswordLogin("", false);
        } else {
            final Map<String, Object> extras = new HashMap<>();
            extras.put("source", "device");
            EventBroadcaster.sendEvent(this, "_rem_sso_credential_found", extras);

            userId = accountInfo.getUserId();
            nameInfo = NameInfo.fromAccountInfo(accountInfo);
        }

        updateWelcomeViews();
    }

    /**
     * Safe to call with no task pending; it always hides the progress, and the callbacks call it
     * after a fetch ends to clear loadTask.
     */
    public final void cancelAccountLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        hideProgress();
    }

    /**
     * Builds the password login intent and opens it with request code 1; its result returns to
     * onActivityResult case 1. The help and privacy policy extras are forwarded, and showBudge
     * picks the launch animation.
     */
    public final void startPasswordLogin(final String userId, final boolean showBudge) {
        PasswordLoginActivity.Builder builder;
        builder = new PasswordLoginActivity.Builder(this);

        final Intent helpIntent = getIntent().getParcelableExtra("helpIntent");
        if (helpIntent != null) {
            builder.helpIntent = helpIntent;
        }

        final Intent privacyPolicyIntent = getIntent().getParcelableExtra("ppIntent");
        if (privacyPolicyIntent != null) {
            builder.privacyPolicyIntent = privacyPolicyIntent;
        }

        // Callers pass "" for no user, which is not null and so still replaces the builder's
        // value; only a null leaves it unchanged.
        if (userId != null) {
            builder.userId = userId;
        }

        Intent intent = new Intent(this, PasswordLoginActivity.class);

        if (builder.userId != null) {
            intent.putExtra("userId", builder.userId);
        }

        if (builder.passwordResetIntent != null) {
            intent.putExtra("passwordResetIntent", builder.passwordResetIntent);
        }

        // The registration link always comes from the default URL resource.
        intent.putExtra("registrationIntent",
                UiUtils.createViewIntent(getText(R.string.user__register_default_url)));

        if (builder.privacyPolicyIntent != null) {
            intent.putExtra("ppIntent", builder.privacyPolicyIntent);
        }

        if (builder.helpIntent != null) {
            intent.putExtra("helpIntent", builder.helpIntent);
        }

        final Intent task =
                (Intent) getIntent().getParcelableExtra("passwordInputLoginIntent");

        final Bundle extras = intent.getExtras();
        // When the caller supplied a "passwordInputLoginIntent", that intent is launched instead,
        // carrying the built extras. On a shared key its own extra wins: if both hold "userId",
        // the task's value is kept, because it is copied in last.
        if (task != null) {
            if (extras != null) {
                final Bundle taskExtras = task.getExtras();
                if (taskExtras != null) {
                    extras.putAll(taskExtras);
                }

                task.putExtras(extras);
            }

            intent = task;
        }

        final ActivityOptionsCompat animation;
        // showBudge selects the basic options. Otherwise the password login opens with no animation.
        if (showBudge) {
            animation = ActivityOptionsCompat.makeBasic();
        } else {
            animation = ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), 0, 0);
        }

        // The flag is set only after the launch call has returned.
        startActivityForResult(intent, 1, animation.toBundle());

        showingPasswordLogin = true;
    }

    /**
     * Receives the fetched device accounts; the weak reference lets a finished activity be
     * collected, and a cleared reference drops the result.
     */
    public static class LoadAccountCallback implements LoginHelper.AuthCallback<List<AccountInfo>> {

        public final WeakReference<SsoLoginActivity> ref;

        public LoadAccountCallback(final SsoLoginActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public final void onSuccess(final List<AccountInfo> accountInfos) {
            final SsoLoginActivity context = ref.get();
            if (context != null) {
                context.cancelAccountLoad();

                // Picks the first account when no userId is known, or else the one whose id
                // matches it. Example: with userId "b" and accounts [a, b] it picks b; with no
                // userId it picks a; with no match it passes null.
                if (!accountInfos.isEmpty()) {
                    for (final AccountInfo info : accountInfos) {
                        if (TextUtils.isEmpty(context.userId)
                                || info.getUserId().equals(context.userId)) {
                            context.onAccountLoaded(info);
                            return;
                        }
                    }
                }

                context.onAccountLoaded(null);
            }
        }

        @Override
        public final void onError(final Exception exc) {
            final SsoLoginActivity context = ref.get();
            if (context != null) {
                context.cancelAccountLoad();

                // An AuthIntentException goes to LoginHelper.handleError; any other error opens
                // the password login with no user.
                if (exc instanceof AuthIntentException) {
                    LoginHelper.handleError(context, exc);
                } else {
                    context.startPasswordLogin("", false);
                }
            }
        }
    }

    /**
     * Handles the Smart Lock request result. Success passes the credential on at once. A status
     * that needs a resolution starts that screen with SMART_LOCK_REQUEST_CODE, and its result
     * arrives in onActivityResult. Any other status, or a resolution that cannot start, becomes
     * handleCredential(null).
     */
    public static class SmartLockCredentialRequestCallback
            implements ResultCallback<CredentialRequestResult> {

        public final WeakReference<SsoLoginActivity> ref;

        public SmartLockCredentialRequestCallback(final SsoLoginActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public final void onResult(final CredentialRequestResult result) {
            final SsoLoginActivity context = ref.get();
            if (context != null) {
                final Status status = result.getStatus();
                if (status.isSuccess()) {
                    context.handleCredential(result.getCredential());
                } else if (status.getStatusCode() == ConnectionResult.RESOLUTION_REQUIRED
                        && status.hasResolution()) {
                    status.getStatusMessage();

                    try {
                        status.startResolutionForResult(context, SMART_LOCK_REQUEST_CODE);
                        // Set only after the resolution screen has started, so saved state
                        // reflects a pending screen.
                        context.smartLockResolving = true;
                    } catch (final IntentSender.SendIntentException exc) {
                        exc.getLocalizedMessage();
                        context.handleCredential(null);
                    }
                } else {
                    if (status.getStatusMessage() == null) {
                        status.toString();
                    }
                    context.handleCredential(null);
                }
            }
        }
    }

    /**
     * Ends the Smart Lock step: it clears both flags and stores the credential, which is saved
     * across recreation. A null credential opens the password login. Otherwise the name comes from
     * given and family name when both are set, else the full name, else the id, so a credential
     * with only a name "Sam" gives NameInfo("Sam", null).
     */
    public final void handleCredential(final Credential credential) {
        hideProgress();

        smartLockRequesting = false;
        smartLockResolving = false;
        smartLockCredential = credential;

        if (credential != null) {
            userId = credential.getId();

            if (credential.getGivenName() != null && credential.getFamilyName() != null) {
                nameInfo = new NameInfo(credential.getGivenName(), credential.getFamilyName());
            } else if (credential.getName() != null) {
                nameInfo = new NameInfo(credential.getName(), null);
            } else {
                nameInfo = new NameInfo(userId, null);
            }

            updateWelcomeViews();

            final Map<String, Object> extras = new HashMap<>();
            extras.put("source", "smart-lock");
            EventBroadcaster.sendEvent(this, "_rem_sso_credential_found", extras);
        } else {
            startPasswordLogin("", false);
        }
    }
}
