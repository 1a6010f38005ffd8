/*
 * Shared UI helpers: building view intents from URI text, starting an activity with an error toast
 * when nothing can handle it, and building a Google API client for credentials only when Play
 * services report success.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import jp.co.valvilio.sdtd.user.R;
import jp.co.valvilio.sdtd.user.internal.Utils;

public final class UiUtils {

  /**
   * A null uri gives a null intent, so callers null-check before use.
   */
  public static Intent createViewIntent(final CharSequence uri) {
    if (uri == null) {
      return null;
    }

    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
  }

  public static void startActivitySafely(final Context context, final Intent intent) {
    try {
      context.startActivity(intent);
    } catch (final ActivityNotFoundException exc) {
      exc.toString();
      // When no activity handles the intent, the user sees a short generic error toast instead of
      // a crash.
      Toast.makeText(context, context.getString(R.string.user__error_other), Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Returns null unless Play services are available; SsoLoginActivity reads null as Smart Lock
   * being unavailable. enableAutoManage ties the client's connection to the activity lifecycle.
   */
  public static GoogleApiClient createGoogleApiClient(final FragmentActivity activity,
      final int requestId) {
    final Utils.AutofillDetectorBase detector = Utils.detector;

    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) ==
        ConnectionResult.SUCCESS) {
      return new GoogleApiClient.Builder(activity)
          .enableAutoManage(activity, requestId, null)
          .addApiIfAvailable(Auth.CREDENTIALS_API)
          .build();
    }
    return null;
  }

  public UiUtils() {
  }
}
