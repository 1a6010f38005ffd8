package jp.co.valvilio.sdtd.user;

/**
 * An exception that occurs during authentication. This is usually a result of forced logout from an
 * invalid token request.
 *
 */
public class AuthException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * The message is always fixed; only the cause varies, and it may be null.
   */
  public AuthException(String message) {
    super(message);
  }

  public AuthException(Throwable cause) {
    super(cause);
  }

  public AuthException(Exception e) {
    super("Forced logout caused by re-authentication error", e);
  }
}
