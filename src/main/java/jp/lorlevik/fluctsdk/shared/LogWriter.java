package jp.lorlevik.fluctsdk.shared;

import androidx.annotation.NonNull;

/**
 * The SDK's log output as its adapters and OM session take it, so a test can hand in its own.
 */
public interface LogWriter {
    void debug(@NonNull String tag, @NonNull String message);

    void warn(@NonNull String tag, @NonNull String message);

    void error(@NonNull String tag, @NonNull String message);
}
