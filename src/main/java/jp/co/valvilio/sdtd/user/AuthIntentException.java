package jp.co.valvilio.sdtd.user;

import android.content.Intent;

/**
 * An exception that occurs during authentication operation.
 * This exception has the intent to carry error parameters.
 *
 */
public class AuthIntentException extends AuthException {

  private static final long serialVersionUID = 1L;

  /**
   * An intent that can provide more data on the particular
   * exception that occurred.
   *
   * @return the intent, or {@code null} if there is none
   */
  public Intent getIntent() {
    // This always returns null here; subclasses can override it to carry error data.
    return null;
  }

  protected AuthIntentException() {
    // No cause is attached.
    super((Exception) null);
  }
}
