package jp.co.valvilio.sdtd.user.fingerprint;

import android.app.Activity;
import android.os.Bundle;

/**
 * Verifies the logged-in member by fingerprint instead of the password (VerificationActivity).
 */
public interface FingerprintService {
    boolean isAvailable();

    void startVerification(Activity activity, String userId, Bundle extras, FingerprintVerificationCallback callback);

    void cancelVerification();
}
