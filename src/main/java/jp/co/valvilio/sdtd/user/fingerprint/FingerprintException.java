package jp.co.valvilio.sdtd.user.fingerprint;

/**
 * A failed or cancelled fingerprint verification; the message is the system's text, shown as is.
 */
public class FingerprintException extends Exception {
    public FingerprintException(String message) {
        super(message);
    }
}
