package jp.co.valvilio.sdtd.user.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;

import jp.co.valvilio.sdtd.user.LoginService;

/**
 * Creates the FingerprintService on the platform's BiometricPrompt. It is available only while a
 * member is logged in and the device has an enrolled fingerprint.
 */
public final class FingerprintUtils {

    private FingerprintUtils() { }

    public static FingerprintService createFingerprintService(Context context, LoginService loginService) {
        return new PlatformFingerprintService(context.getApplicationContext(), loginService);
    }

    static final class PlatformFingerprintService implements FingerprintService {
        private final Context context;
        private final LoginService loginService;
        private CancellationSignal cancellation;

        PlatformFingerprintService(Context context, LoginService loginService) {
            this.context = context;
            this.loginService = loginService;
        }

        @Override
        public boolean isAvailable() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !loginService.isLoggedIn()) {
                return false;
            }
            BiometricManager manager = context.getSystemService(BiometricManager.class);
            return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }

        @Override
        public void startVerification(Activity activity, String userId, Bundle extras,
                                      final FingerprintVerificationCallback callback) {
            cancelVerification();
            cancellation = new CancellationSignal();
            BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                    .setTitle(userId)
                    .setNegativeButton(activity.getText(android.R.string.cancel), activity.getMainExecutor(),
                            (dialog, which) -> callback.onError(new FingerprintException(null)))
                    .build();
            prompt.authenticate(cancellation, activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    callback.onSuccess(null);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    callback.onError(new FingerprintException(errString == null ? null : errString.toString()));
                }
            });
        }

        @Override
        public void cancelVerification() {
            if (cancellation != null) {
                cancellation.cancel();
                cancellation = null;
            }
        }
    }
}
