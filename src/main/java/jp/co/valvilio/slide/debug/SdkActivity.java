/*
 * Debug screen for the login SDK. It shows whether a user is logged in, opens the SDK's login and
 * logout screens, pings the session, shows a mock dialog and opens the feedback page with an
 * ACTION_VIEW intent. onCreate inflates the layout, keeps the views that updateLoginState needs
 * and wires the click handlers. Login and logout come back through onActivityResult, which
 * refreshes the status text and button states only on RESULT_OK.
 */
package jp.co.valvilio.slide.debug;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.android.volley.RequestQueue;

import javax.inject.Inject;
import javax.inject.Named;

import jp.co.valvilio.sdtd.mock.ui.MockFragment;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;
import jp.co.valvilio.slide.databinding.SdkActivityBinding;

import unnamed.ClickListener;

public class SdkActivity extends Hilt_SdkActivity {

    @Inject
    RequestQueue requestQueue;

    @Inject
    LoginService loginService;

    @Inject
    @Named("staging")
    boolean staging;

    public final static int NONE = 0;

    /**
     * Kept from onCreate for updateLoginState, and null until onCreate has run, so
     * updateLoginState must not be called earlier.
     */
    public TextView loginStatus;
    public Button loginButton;
    public Button logoutButton;
    public Button pointsButton;
    /**
     * Set on the main thread by onPingClick and dismissed by the UI-thread callback that its
     * worker posts.
     */
    public ProgressDialog progressDialog;

    /**
     * Sets the status line and the button states from the login state. With user id 7 logged in,
     * the line reads "Logged in as 7", login is disabled, and logout and points are enabled; when
     * logged out it is the reverse.
     */
    public final void updateLoginState() {
        loginStatus.setText(
                loginService.isLoggedIn() ? "Logged in as " + loginService.getUserId() : "Not logged in"
        );
        loginButton.setEnabled(!loginService.isLoggedIn());
        logoutButton.setEnabled(loginService.isLoggedIn());
        pointsButton.setEnabled(loginService.isLoggedIn());
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These codes match the request codes that onLoginClick (1) and onLogoutClick (2) pass to
        // startActivityForResult.
        final int LOGIN = 1;
        final int LOGOUT = 2;
        // A cancelled or failed screen leaves the shown state untouched and shows no toast.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Any other request code matches neither case and does nothing.
        switch (requestCode) {
            case LOGIN -> {
                Toast.makeText(this, "Successfully logged in", Toast.LENGTH_SHORT).show();
                updateLoginState();
            }
            case LOGOUT -> {
                Toast.makeText(this, "Successfully logged out", Toast.LENGTH_SHORT).show();
                updateLoginState();
            }
        }

    }

    // The button handlers (ClickListener 0 to 4). Login and logout open the login SDK's own
    // screens and come back through onActivityResult (requests 1 and 2); the SDK's token call
    // blocks, so ping runs off the main thread.
    public final void onLoginClick() {
        startActivityForResult(new Intent(this, SsoLoginActivity.class), 1);
    }

    public final void onLogoutClick() {
        startActivityForResult(new Intent(this, LogoutActivity.class), 2);
    }

    // Checks the login SDK's session against its server by fetching a token of its default auth
    // type (the built-in provider that LoginManagerImpl registers first).
    public final void onPingClick() {
        // Indeterminate, non-cancelable dialog that stays up until the worker's result is posted
        // back.
        progressDialog = ProgressDialog.show(this, null, "Ping", true);
        new Thread(() -> {
            String result;
            // Any Exception from the token fetch becomes the message, as "Ping failed: " followed
            // by the exception's toString(), so the worker thread does not end with an uncaught
            // Exception.
            try {
                loginService.fetchAuthResponse("user__internal_jid");
                result = "Ping OK";
            } catch (Exception e) {
                result = "Ping failed: " + e;
            }
            // Copied to an effectively final local because the lambda below cannot capture result,
            // which is assigned in two places.
            final String message = result;
            // Dismissing the dialog and showing the toast happen on the main thread, as Android
            // requires for UI work.
            runOnUiThread(() -> {
                progressDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    public final void onMockClick() {
        MockFragment.newInstance().show(getSupportFragmentManager(), "mock");
    }

    // The same inquiry page as the settings' feedback row.
    public final void onFeedbackButtonClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/event/inquiry/")));
    }

    // Looks up a view of the inflated layout and fails with its resource name if it is absent.
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView attaches it below.
        View root = getLayoutInflater().inflate(jp.co.valvilio.slide.R.layout.sdk_activity, null, false);
        // Each lookup throws if the layout lacks that id, so a missing view fails here at creation
        // rather than on first use.
        Button feedbackBtn = (Button) requireView(root, jp.co.valvilio.slide.R.id.feedback_btn);
        Button loginButton = (Button) requireView(root, jp.co.valvilio.slide.R.id.login_btn);
        TextView loginStatus = (TextView) requireView(root, jp.co.valvilio.slide.R.id.login_status);
        Button logoutButton = (Button) requireView(root, jp.co.valvilio.slide.R.id.logout_btn);
        Button mockButton = (Button) requireView(root, jp.co.valvilio.slide.R.id.mock_btn);
        Button pingButton = (Button) requireView(root, jp.co.valvilio.slide.R.id.ping_btn);
        Button pointsButton = (Button) requireView(root, jp.co.valvilio.slide.R.id.points_btn);
        Button pushRegisterButton = (Button) requireView(root, jp.co.valvilio.slide.R.id.push_register_btn);
        TextView pushStatus = (TextView) requireView(root, jp.co.valvilio.slide.R.id.push_status);
        Button pushUnregisterButton = (Button) requireView(root, jp.co.valvilio.slide.R.id.push_unregister_btn);

        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        SdkActivityBinding binding = new SdkActivityBinding((ScrollView) root, feedbackBtn, loginButton,
                loginStatus, logoutButton, mockButton, pingButton, pointsButton, pushRegisterButton, pushStatus,
                pushUnregisterButton);
        setContentView(binding.getRoot());
        // Stored before updateLoginState, which reads these four fields.
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.loginStatus = loginStatus;
        this.pointsButton = pointsButton;
        setTitle("Sdk Modules");
        // Sets the initial state from loginService, which must already be injected at this point.
        updateLoginState();

        loginButton.setOnClickListener(new ClickListener(this, 0));
        logoutButton.setOnClickListener(new ClickListener(this, 1));
        pingButton.setOnClickListener(new ClickListener(this, 2));
        mockButton.setOnClickListener(new ClickListener(this, 3));
        feedbackBtn.setOnClickListener(new ClickListener(this, 4));

    }
}
