/*
 * Wraps Tapjoy's limited connect behind one process-wide instance. If Tapjoy is already
 * limited-connected, the caller gets success with `alreadyConnected` true straight away. Otherwise
 * it starts `limitedConnect` and reports through the Tapjoy listener, or reports failure at once
 * when `limitedConnect` returns false.
 */
package jp.lorlevik.mediation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;

public class LorlevikRewardedVideoTapjoyManager {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final LorlevikRewardedVideoTapjoyManager sInstance =
            new LorlevikRewardedVideoTapjoyManager();

    private static final String TAG = "LorlevikRewardedVideoTapjoyManager";

    public interface IConnectionListener {
        public void onConnectSuccess(boolean alreadyConnected);

        public void onConnectFailure();
    }

    private LorlevikRewardedVideoTapjoyManager() {
    }

    @NonNull
    public static LorlevikRewardedVideoTapjoyManager getInstance() {
        return sInstance;
    }

    public void connectIfNeeded(@NonNull Context context,
                                @NonNull String sdkKey,
                                boolean isDebug,
                                @NonNull final IConnectionListener listener) {
        // Adapts Tapjoy's callbacks to `IConnectionListener`; a success from this path always
        // reports `alreadyConnected` as false.
        connectIfNeeded(context, sdkKey, isDebug, listener, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                listener.onConnectSuccess(false);
            }

            @Override
            public void onConnectFailure() {
                listener.onConnectFailure();
            }
        });
    }

    @VisibleForTesting
    public void connectIfNeeded(@NonNull Context context,
                                @NonNull String sdkKey,
                                boolean isDebug,
                                @NonNull IConnectionListener listener,
                                @NonNull TJConnectListener tjListener) {

        // Debug logging is only ever turned on here, never back off.
        if (isDebug) {
            Tapjoy.setDebugEnabled(true);
        }

        // Success is reported synchronously on the calling thread, and `tjListener` is never used
        // in this case.
        if (Tapjoy.isLimitedConnected()) {
            logWarn("Connection skipped. Tapjoy is already connected.");
            listener.onConnectSuccess(true);
            return;
        }

        boolean result = Tapjoy.limitedConnect(context, sdkKey, tjListener);
        // A false result fails synchronously; a true result leaves the outcome to `tjListener`.
        if (!result) {
            listener.onConnectFailure();
        }
    }

    @VisibleForTesting
    public void logWarn(@NonNull String message) {
        LorlevikInternalLog.w(TAG, message);
    }
}
