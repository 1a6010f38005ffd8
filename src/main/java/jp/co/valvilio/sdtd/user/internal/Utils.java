/*
 * Picks an autofill detector suited to the running platform level when the class loads, and offers
 * a helper that shows an error dialog with an OK button. The static block fills the shared
 * detector field once, so callers can ask whether autofill is on without checking the platform
 * version themselves.
 */
package jp.co.valvilio.sdtd.user.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.autofill.AutofillManager;
import android.widget.Button;

import jp.co.valvilio.sdtd.user.R;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class Utils {

  /**
   * Set by the static block below; because the field is public and not final, any caller can also
   * replace it.
   */
  public static AutofillDetectorBase detector;

  static {
    // AutofillManager exists only from API 26 (O), so older devices get the stub that always
    // reports false and never touches that class.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      detector = new AutofillDetector();
    } else {
      detector = new AutofillDetectorUnavailable();
    }
  }

  public static class AutofillDetectorUnavailable implements AutofillDetectorBase {
    @Override
    public final boolean isAutofillEnabled(Context context) {
      return false;
    }
  }

  public static class AutofillDetector implements AutofillDetectorBase {

    @Override
    public final boolean isAutofillEnabled(Context context) {
      AutofillManager autofillManager = context.getSystemService(AutofillManager.class);
      // getSystemService can return null when the service is missing, and that case counts as
      // autofill being disabled.
      return autofillManager != null && autofillManager.isEnabled();
    }
  }

  /**
   * A convenience method to show an error dialog. The dialog has an OK button to dismiss the
   * dialog.
   *
   * @param msg                The error message to be shown.
   */
  public static void showErrorDialog(Context context, CharSequence msg) {
    AlertDialog dialog = new AlertDialog.Builder(context)
        .setTitle(R.string.user__error_title)
        .setMessage(msg)
        .setPositiveButton(android.R.string.ok, null)
        .create();
    // getButton returns the button only once the dialog has been created by show(), so the colour
    // is set afterwards.
    dialog.show();
    Button button =  dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    button.setTextColor(Color.WHITE);
  }

  public interface AutofillDetectorBase {
    boolean isAutofillEnabled(Context context);
  }
}
