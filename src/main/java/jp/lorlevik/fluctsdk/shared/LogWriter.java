package jp.lorlevik.fluctsdk.shared;

import androidx.annotation.NonNull;

/**
 * The SDK's log output as its adapters take it, so a test can hand in its own.
 */
public interface LogWriter {
    void warn(@NonNull String tag, @NonNull String message);
}
