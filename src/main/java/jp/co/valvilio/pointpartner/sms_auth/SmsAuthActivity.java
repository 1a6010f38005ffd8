/*
 * Runs the SMS authentication screens: a three-page pager (phone number entry at 0, code entry at
 * 1, completion at 2) under a tab strip, plus a container that swaps the pager out for a lock
 * screen. The presenter built in onCreate drives the screen through the ISmsAuthContract.View
 * methods, each of which shows a dialog, moves to a page, shows a lock fragment or ends the
 * activity. Fragment callbacks come back here, get their digits checked, and go on to the
 * presenter, which the code always casts to SmsAuthPresenter. A single completion Intent lasts for
 * the activity's life and is broadcast locally both when the completion page is shown and when
 * authentication finishes.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jp.co.valvilio.pointpartner.sms_auth.tracker.SmsAuthTrackerImpl;
import jp.co.valvilio.pointpartner.sms_auth.view.SmsAuthUserAuditLockedFragment;
import jp.co.valvilio.pointpartner.sms_auth.view.SmsAuthUserLockedFragment;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthViewPager;

/**
 * Implements the view contract and the listener interfaces of the pager and lock fragments, so
 * those fragments can call straight back into this activity.
 */
public class SmsAuthActivity extends AppCompatActivity
        implements ISmsAuthContract.View, SmsAuthPhoneNumberInputFragmentListener, SmsAuthPinInputFragmentListener,
        SmsAuthCompletedFragmentListener, SmsAuthUserAuditLockedFragment.SmsAuthUserAuditLockedFragmentListener {

    /**
     * Pager and tab index of the phone number page, which hideLoading returns to and clears.
     */
    public static final int DEFAULT_INDEX = 0;

    public ISmsAuthContract.UserActionsListener mPresenter;
    public SmsAuthViewPager mAuthViewPager;
    public SmsAuthFragmentPagerAdapter mSmsAuthPagerAdapter;
    public SmsAuthTabLayout mSmsAuthTabLayout;
    public FrameLayout mUserAuditLockContainer;
    public ImageView mCloseImage;
    public Toolbar mToolbar;
    public TextView mToolbarTitle;
    public ProgressDialog mSendingDialog;

    /**
     * Created once per activity, so the extra that setAuthenticated adds stays on it for every
     * later broadcast from showCountdown and finishAuthentication.
     */
    public Intent mAuthCompleteBroadcastIntent = new Intent("rakuten.intent.action.AUTHENTICATION_COMPLETE");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_auth_activity_main);
        // The adapter has to exist before setupViewPager fills it and hands it to the pager.
        mSmsAuthPagerAdapter = new SmsAuthFragmentPagerAdapter(getSupportFragmentManager());
        mAuthViewPager = findViewById(R.id.sms_auth_viewpager);
        mSmsAuthTabLayout = findViewById(R.id.sms_auth_tabs);
        mCloseImage = findViewById(R.id.sms_auth_img_close);
        mToolbar = findViewById(R.id.sms_auth_toolbar);
        mToolbarTitle = findViewById(R.id.sms_auth_page_title);
        mUserAuditLockContainer = findViewById(R.id.sms_auth_error_fragment_container);

        // The pager must have its adapter before setupTabLayout, because setupWithViewPager builds
        // the tabs from that adapter.
        setupViewPager();
        setupTabLayout();

        // SmsAuthManager.instance must already be set, or this line throws; the presenter gets
        // this activity as its view.
        SmsAuthPresenter presenter = new SmsAuthPresenter(this, SmsAuthManager.instance.getTracker());
        mPresenter = presenter;
        // The status object passed in under "checkSmsAuthExtra" is handed to the presenter at
        // once, so the first screen shown depends on how the presenter reacts to it.
        SmsAuthDto dto = (SmsAuthDto) getIntent().getSerializableExtra("checkSmsAuthExtra");
        presenter.handleResult(dto, 1);
    }

    @Override
    public void navigateToNext() {
        // Shows the maintenance error as a tagged dialog fragment, and the activity stays open
        // behind it.
        showErrorDialog(getString(R.string.sms_auth_error_maintenance_title), getString(R.string.sms_auth_error_maintenance_message), getString(R.string.sms_auth_option_ok), "ErrorMaintenanceDialog");
    }

    @Override
    public void setAuthenticated() {
        // marks the completion broadcast as authenticated
        mAuthCompleteBroadcastIntent.putExtra("rakuten.intent.extra.AUTHENTICATED", true);
    }

    @Override
    public void showAuthenticationFailed() {
        // Ends without a result and without the completion broadcast, unlike finishAuthentication.
        finish();
    }

    @Override
    public void onReturnedToForeground() {
        // Sends a fresh status check straight onto the DAO's queue, wired to the presenter's
        // checkStatusCallback, so the reply takes the same path as a check the presenter starts.
        // Both casts throw ClassCastException if the manager holds other implementations.
        SmsAuthPresenter presenter = (SmsAuthPresenter) mPresenter;
        SmsAuthDaoVolleyRAEImpl smsAuthDao = (SmsAuthDaoVolleyRAEImpl) SmsAuthManager.instance.getSmsAuthDao();
        ISmsAuthDao.ISmsAuthDaoCallback callback = presenter.checkStatusCallback;
        SmsAuthClient client = smsAuthDao.client;
        SmsAuthCheckStatusRequest request = new SmsAuthCheckStatusRequest(client,
                new SmsAuthCheckStatusListener(callback), new SmsAuthCheckStatusErrorListener(callback));
        smsAuthDao.requestQueue.add(request);
    }

    @Override
    public void showRetryDialog() {
        // Opens the manager's help link in whatever app handles ACTION_VIEW for it, leaving this
        // activity on the back stack.
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(SmsAuthManager.instance.getDidNotReceiveSMSLink())));
    }

    @Override
    public void disableSubmitButton() {
        // Tells the user that a previous request is still running. Close only dismisses, while
        // Next goes back to the code entry page through enableSubmitButton.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SMSAuthTheme_Dialog_Alert);
        builder.setTitle(null)
                .setMessage(R.string.sms_auth_error_previous_request_ongoing)
                .setNegativeButton(R.string.sms_auth_option_close, null)
                .setPositiveButton(R.string.sms_auth_option_next, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        enableSubmitButton();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void enableSubmitButton() {
        // showMainContent runs first so the pager is visible again before it is moved to the code
        // entry page.
        showMainContent();
        SmsAuthPinInputFragment pinFragment = (SmsAuthPinInputFragment) mSmsAuthPagerAdapter.getItem(1);
        // The null check skips clearing when the code entry fragment has no input field yet.
        if (pinFragment.pinInput != null) {
            pinFragment.pinInput.setText("");
        }
        // Selecting a tab only repaints the tab backgrounds, because the overridden onTabSelected
        // never moves the pager, so the pager is moved here as well.
        mSmsAuthTabLayout.tabs.get(1).select();
        mAuthViewPager.setCurrentItem(1);
    }

    @Override
    public void onPinHelpClicked() {
        ((SmsAuthPresenter) mPresenter).view.showRetryDialog();
    }

    @Override
    public void onCompleteClicked() {
        ((SmsAuthPresenter) mPresenter).view.finishAuthentication();
    }

    @Override
    public void showTermsDialog() {
        // The only button finishes authentication with RESULT_OK and the completion broadcast.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SMSAuthTheme_Dialog_Alert);

        builder.setTitle(null)
                .setMessage(R.string.sms_auth_error_authentication_off_message)
                .setPositiveButton(R.string.sms_auth_option_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAuthentication();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showResendAvailable() {
        // OK finishes authentication only when the app-private "user_audit_locked" flag is false,
        // so if a lock screen has set it meanwhile, the activity stays open. A missing entry
        // counts as false.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SMSAuthTheme_Dialog_Alert);

        builder.setTitle(null)
                .setMessage(R.string.sms_auth_error_server_down)
                .setPositiveButton(R.string.sms_auth_option_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (!(getSharedPreferences(getPackageName(), MODE_PRIVATE)
                                .getBoolean("user_audit_locked", false))) {
                            finishAuthentication();
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showSmsSentMessage() {
        // The only button finishes authentication.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SMSAuthTheme_Dialog_Alert);

        builder.setTitle(null)
                .setMessage(R.string.sms_auth_error_authenticated_after_phone_input)
                .setPositiveButton(R.string.sms_auth_option_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAuthentication();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showCountdown() {
        // Moves to the completion page and hides the close image. INVISIBLE keeps its space, so
        // the toolbar layout does not shift. The completion intent is broadcast now while the
        // activity stays open, and finishAuthentication broadcasts it again later.
        hideKeyboard();
        showMainContent();
        mCloseImage.setVisibility(View.INVISIBLE);
        mSmsAuthTabLayout.tabs.get(2).select();
        mAuthViewPager.setCurrentItem(2);
        LocalBroadcastManager.getInstance(SmsAuthActivity.this).sendBroadcast(mAuthCompleteBroadcastIntent);
    }

    @Override
    public void showSendingState() {
        // Shows the network-down error as a tagged dialog fragment without a title.
        showErrorDialog(null, getString(R.string.sms_auth_error_network_down), getString(R.string.sms_auth_option_ok), "ErrorNoNetworkDialog");
    }

    @Override
    public void showLoading(boolean show) {
        // Both branches post to the UI thread, so callers on network threads may call this. The
        // null test in the hide branch is made on the calling thread.
        if (show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reference is kept so that the hide branch can dismiss this dialog and
                    // then reset it to null.
                    mSendingDialog = ProgressDialog.show(SmsAuthActivity.this, "", getResources().getString(R.string.sms_auth_loading_loading_message));
                }
            });

        } else if (mSendingDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSendingDialog.dismiss();
                    mSendingDialog = null;
                }
            });
        }
    }

    @Override
    public void hideSendingState() {
        // Shows the timeout message. OK sends the user back to an empty phone number page through
        // hideLoading.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SMSAuthTheme_Dialog_Alert);
        builder.setTitle(null)
                .setMessage(getString(R.string.sms_auth_error_authentication_timeout))
                .setPositiveButton(getString(R.string.sms_auth_option_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        hideLoading();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void clearCodeInput() {
        // Shows the audit lock screen. It hides the keyboard, sets the audit lock flag, and hides
        // the pager, tabs and title. It then puts SmsAuthUserAuditLockedFragment into the
        // container, whose link leads to onLinkClicked.
        hideKeyboard();
        SmsUtils.setUserAuditLock(this);
        mSmsAuthTabLayout.setVisibility(View.GONE);
        mAuthViewPager.setVisibility(View.GONE);
        // The toolbar stays visible here only in test mode.
        mToolbar.setVisibility(SmsAuthManager.instance.isTestMode() ? View.VISIBLE : View.GONE);
        mToolbarTitle.setVisibility(View.GONE);
        mUserAuditLockContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SmsAuthUserAuditLockedFragment fragment = new SmsAuthUserAuditLockedFragment();
        fragmentTransaction.replace(R.id.sms_auth_error_fragment_container, fragment, null);
        // commitAllowingStateLoss lets this run after the activity has saved its state, for
        // example from a late network reply, instead of throwing; the cost is that the change may
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showCodeEntryError() {
        // Shows the user-locked screen. Unlike clearCodeInput, it clears the audit lock flag and
        // leaves the toolbar and title as they are.
        hideKeyboard();
        SmsUtils.clearUserAuditLock(this);
        mSmsAuthTabLayout.setVisibility(View.GONE);
        mAuthViewPager.setVisibility(View.GONE);
        mUserAuditLockContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SmsAuthUserLockedFragment fragment = new SmsAuthUserLockedFragment();
        fragmentTransaction.replace(R.id.sms_auth_error_fragment_container, fragment, null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showTimeoutMessage() {
        // Shows the PIN code error. onPinSubmitted also reaches it, through the presenter's view,
        // when a code has the wrong number of digits.
        showErrorDialog(getString(R.string.sms_auth_error_pin_code_title), getString(R.string.sms_auth_error_pin_code_message), getString(R.string.sms_auth_option_ok), "ErrorPinCodeDialog");
    }

    @Override
    public void hideLoading() {
        // Returns to the phone number page with its field emptied. The null check covers a
        // fragment that has no input field yet.
        showMainContent();
        SmsAuthPhoneNumberInputFragment phoneFragment = (SmsAuthPhoneNumberInputFragment) mSmsAuthPagerAdapter.getItem(DEFAULT_INDEX);
        if (phoneFragment.phoneNumberInput != null) {
            phoneFragment.phoneNumberInput.setText("");
        }
        mSmsAuthTabLayout.tabs.get(DEFAULT_INDEX).select();
        mAuthViewPager.setCurrentItem(DEFAULT_INDEX);
    }

    public void showMainContent() {
        // Clears the audit lock flag and restores every view that the two lock screens hide, then
        // hides the lock container again.
        SmsUtils.clearUserAuditLock(this);
        mUserAuditLockContainer.setVisibility(View.GONE);
        mToolbar.setVisibility(View.VISIBLE);
        mAuthViewPager.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mSmsAuthTabLayout.setVisibility(View.VISIBLE);
    }

    private void setupViewPager() {
        // The array order fixes the page indices 0, 1 and 2 that the rest of the activity uses.
        SmsAuthPhoneNumberInputFragment phoneInputFragment = new SmsAuthPhoneNumberInputFragment();
        SmsAuthPinInputFragment inputFragment = new SmsAuthPinInputFragment();
        SmsAuthCompletedFragment completeFragment = new SmsAuthCompletedFragment();

        // getPageTitle reads this array by position, so the resource needs at least three entries.
        mSmsAuthPagerAdapter.titles = getResources().getStringArray(R.array.sms_auth_tab_title);
        mSmsAuthPagerAdapter.fragments = new Fragment[]{phoneInputFragment, inputFragment, completeFragment};
        mSmsAuthPagerAdapter.notifyDataSetChanged();
        mAuthViewPager.setAdapter(mSmsAuthPagerAdapter);

    }

    private void setupTabLayout() {
        // setupWithViewPager creates one tab per adapter page, so the pager must already have its
        // adapter.
        mSmsAuthTabLayout.setupWithViewPager(mAuthViewPager);
        // Replaces the tab listener. Because onTabSelected is overridden without calling up, tab
        // changes never move the pager; the pager moves only through the setCurrentItem calls in
        // this activity.
        mSmsAuthTabLayout.setOnTabSelectedListener(new SmsAuthTabLayout.ViewPagerOnTabSelectedListener(mAuthViewPager) {
            @Override
            public void onTabUnselected() {}

            @Override
            public final void onTabReselected(SmsAuthTabLayout.Tab tab) {
                onTabSelected(tab);
            }

            @Override
            public final void onTabSelected(SmsAuthTabLayout.Tab tab) {
                // Paints each tab for the selected position p: tab p is active, tab p-1 gets the
                // "prev" shape, and the rest are inactive, with "end" shapes on the last tab. With
                // three tabs and p=1, the tabs get active_prev, active and not_active_end. With
                // p=2, they get not_active, active_prev and active_end.
                int tabPosition = tab.getPosition();
                // The tab views are the children of the tab layout's first child, and the null
                // check skips painting when that child is absent.
                ViewGroup tabLayoutBackground = (ViewGroup) mSmsAuthTabLayout.getChildAt(0);
                if (tabLayoutBackground != null) {
                    for (int tabIndex = 0; tabIndex < tabLayoutBackground.getChildCount() ; tabIndex++) {
                        int drawableRes;
                        if (tabIndex == tabPosition) {
                            drawableRes = tabPosition == tabLayoutBackground.getChildCount() - 1 ?
                                    R.drawable.sms_auth_tab_active_end : R.drawable.sms_auth_tab_active;
                        } else if (tabIndex == tabPosition - 1) {
                            drawableRes = R.drawable.sms_auth_tab_active_prev;
                        } else {
                            drawableRes = tabIndex == tabLayoutBackground.getChildCount() - 1 ?
                                    R.drawable.sms_auth_tab_not_active_end : R.drawable.sms_auth_tab_not_active;
                        }
                        tabLayoutBackground.getChildAt(tabIndex).setBackgroundResource(drawableRes);
                        // Every tab is disabled, so the user cannot switch pages by tapping a tab.
                        tabLayoutBackground.getChildAt(tabIndex).setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void onPinSubmitted(String authCode) {
        SmsAuthPresenter presenter = (SmsAuthPresenter) mPresenter;
        // Removes every non-digit, so "12-34 56" becomes "123456" and is accepted, while "12 3"
        // becomes "123" and is rejected.
        String digits = authCode.replaceAll("[^0-9]", "").trim();
        // an auth code has either 4 or 6 digits
        if (digits.length() == 4 || digits.length() == 6) {
            // The presenter gets only the digits, and verifyAuthCode reads them from this field,
            // so the assignment must come first.
            presenter.authCode = authCode.replaceAll("[^0-9]", "").trim();
            presenter.verifyAuthCode();
            ((SmsAuthTrackerImpl) presenter.tracker).trackPinSendClick();
        } else {
            // An invalid code shows the PIN code error dialog and is tracked; nothing is sent.
            presenter.view.showTimeoutMessage();
            ((SmsAuthTrackerImpl) presenter.tracker).trackInvalidPinError();
        }

    }

    @Override
    public void onPinNotReceivedClicked() {
        ((SmsAuthPresenter) mPresenter).view.hideLoading();
    }

    @Override
    public void onPhoneNumberSubmitted(String phoneNumber) {
        // "012-3456-7890" loses its hyphens and becomes "01234567890", which has 11 digits and is
        // accepted.
        SmsAuthPresenter presenter = (SmsAuthPresenter) mPresenter;
        // a phone number has 11 digits
        if (phoneNumber.replaceAll("[^0-9]", "").trim().length() == 11) {
            // Stored before requestAuthCode, which reads the number from the presenter.
            presenter.phoneNumber = phoneNumber.replaceAll("[^0-9]", "").trim();
            presenter.requestAuthCode();
            ((SmsAuthTrackerImpl) presenter.tracker).trackPhoneSendClick();
        } else {
            // A wrong length shows the phone number error dialog and is tracked; nothing is sent.
            presenter.view.resetCountdown();
            ((SmsAuthTrackerImpl) presenter.tracker).trackInvalidPhoneError();
        }
    }

    @Override
    public void onLinkClicked() {
        // Opens the manager's audit-locked link, which the audit lock fragment reaches through its
        // listener.
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(SmsAuthManager.instance.getAuditLockedLink())));
    }

    @Override
    public void onBackPressed() {
        // On pages 0 and 1, back only records an attempt and the activity stays open. On page 2,
        // it finishes with RESULT_OK. super runs only for an index outside 0 to 2.
        switch (mAuthViewPager.getCurrentItem()) {
            case 0:
                ((SmsAuthPresenter) mPresenter).trackAttempt(2);
                break;
            case 1:
                ((SmsAuthPresenter) mPresenter).trackAttempt(3);
                break;
            case 2:
                ((SmsAuthPresenter) mPresenter).view.finishAuthentication();
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    public void showNetworkError() {
        // Shows the generic API error as an untitled dialog fragment.
        showErrorDialog(null, getString(R.string.sms_auth_error_api_other_errors), getString(R.string.sms_auth_option_ok), "ErrorDefaultDialog");
    }

    @Override
    public void resetCountdown() {
        // Shows the phone number error as a tagged dialog fragment; onPhoneNumberSubmitted uses it
        // for a wrong digit count.
        showErrorDialog(getString(R.string.sms_auth_error_phone_number_title), getString(R.string.sms_auth_error_phone_number_message), getString(R.string.sms_auth_option_ok), "ErrorPhoneNumberDialog");
    }

    @Override
    public void finishAuthentication() {
        // Clears the audit lock flag and broadcasts before the result is set, and the result is
        // set before finish so the caller receives RESULT_OK.
        SmsUtils.clearUserAuditLock(this);
        LocalBroadcastManager.getInstance(this).sendBroadcast(mAuthCompleteBroadcastIntent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showErrorDialog(String title, String message, String actionTitle, String tag) {
        // Passes the texts under the keys that SmsAuthErrorDialog reads in onCreate; a null title
        // gives a dialog without a title. The tag names the fragment, but no earlier fragment with
        // that tag is looked up.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DialogFragment dialogFragment = new SmsAuthErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("action", actionTitle);
        dialogFragment.setArguments(bundle);
        // adds the dialog without a container view
        fragmentTransaction.add(dialogFragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Records an attempt for pages 0 and 1 only. Unlike onBackPressed, it does nothing on page 2,
     * and it never finishes the activity itself.
     */
    public void clickClose(View view) {
        switch (mAuthViewPager.getCurrentItem()) {
            case 0: ((SmsAuthPresenter) mPresenter).trackAttempt(2);
                break;
            case 1: ((SmsAuthPresenter) mPresenter).trackAttempt(3);
                break;
            default:
                break;
        }
    }
}
