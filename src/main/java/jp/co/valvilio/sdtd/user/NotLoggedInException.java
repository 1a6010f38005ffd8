package jp.co.valvilio.sdtd.user;

/**
 * Thrown when an operation needs a valid user session, but none exists.
 */
public class NotLoggedInException extends AuthException {

    private static final long serialVersionUID = 1L;

    public NotLoggedInException() {
        super("Not logged in");
    }

    public NotLoggedInException(String message) {
        super(message);
    }

    /**
     * fetchAuthResponse uses this to wrap the authentication error that forced a logout.
     */
    public NotLoggedInException(Throwable cause) {
        super(cause);
    }
}
