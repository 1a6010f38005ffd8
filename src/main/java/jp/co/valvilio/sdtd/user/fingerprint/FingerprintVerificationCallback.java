package jp.co.valvilio.sdtd.user.fingerprint;

/**
 * Result of FingerprintService.startVerification: onSuccess once the member is verified, onError
 * with a FingerprintException (or the cause) otherwise.
 */
public interface FingerprintVerificationCallback {
    void onSuccess(Void result);

    void onError(Exception exception);
}
