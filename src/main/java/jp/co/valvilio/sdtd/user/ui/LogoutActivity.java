/*
 * Shows a logout confirmation dialog that cannot be cancelled while a user is logged in. The
 * screen finishes when no login is found or when a logout broadcast for this package arrives. The
 * receiver is registered in onCreate and unregistered in onDestroy, and its registered flag guards
 * both steps. It holds the activity only weakly, so a broadcast that arrives after the activity
 * has been collected does nothing.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.R;

import unnamed.ButtonClickListener;
import unnamed.LogoutCancelListener;

/**
 * Displays a logout dialog for the current application. The application name shown in the dialog
 * can be passed with the "appName" extra; otherwise the application label is used.
 *
 * <p/>
 * The activity finishes with a result of <code>RESULT_OK</code> when a
 * "jp.co.valvilio.sdtd.user.APP_LOGOUT" broadcast for this package is received.
 */
public class LogoutActivity extends FragmentActivity {
    public static final int requestCode = 0;
    public LogoutBroadcastReceiver receiver;
    private AlertDialog dialog;

    public static class LogoutBroadcastReceiver extends BroadcastReceiver {
        public final WeakReference<LogoutActivity> activityRef;
        public final IntentFilter filter;
        public boolean registered;

        public LogoutBroadcastReceiver(LogoutActivity activity){
            activityRef = new WeakReference<>(activity);
            // The filter matches only intents with the package scheme whose data host is this
            // app's package name.
            filter = new IntentFilter("jp.co.valvilio.sdtd.user.APP_LOGOUT");
            filter.addDataScheme("package");
            filter.addDataAuthority(activity.getPackageName(), null);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            LogoutActivity activity = activityRef.get();
            // The reference is null once the activity has been garbage collected, and the
            // broadcast is then ignored.
            if (activity != null) {
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        }
    }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.user__logout_main_view);

      receiver = new LogoutBroadcastReceiver(this);
      if(null!=this && !receiver.registered){
          this.registerReceiver(receiver, receiver.filter);
          receiver.registered = true;
      }
    // This check runs after registration, so an early finish still reaches onDestroy, which
    // unregisters the receiver.
    if (!LoginManager.getInstance().getLoginService().isLoggedIn()) {
      finish();
      return;
    }
  }

  @Override
  public final void onDestroy() {
    // The flag keeps unregisterReceiver from running on a receiver that is not registered, which
    // would throw IllegalArgumentException.
    if(null != this && receiver.registered){
        this.unregisterReceiver(receiver);
        receiver.registered = false;
    }
    super.onDestroy();
  }

  @Override
  public final void onStart() {
    super.onStart();
    if (!LoginManager.getInstance().getLoginService().isLoggedIn()) {
      finish();
    } else if (dialog == null || !dialog.isShowing()) {
      // The appName extra wins over the installed application label.
      CharSequence appName = getIntent().getCharSequenceExtra("appName");
      String logoutMessage = getString(R.string.user__logout_app_message,
              appName != null ? appName : getApplicationInfo().loadLabel(getPackageManager()));
      // setCancelable(false) stops Back and outside touches from dismissing the dialog, so only
      // its two buttons close it.
      dialog = new AlertDialog.Builder(this)
              .setTitle(getString(R.string.user__logout_app_title))
              .setMessage(logoutMessage)
              .setCancelable(false)
              .setPositiveButton(getString(R.string.user__logout), new ButtonClickListener(0))
              .setNegativeButton(getString(android.R.string.cancel), new LogoutCancelListener(this, 0))
              .show();
    }
  }
}
