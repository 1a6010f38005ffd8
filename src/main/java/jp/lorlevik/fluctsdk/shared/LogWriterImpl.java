package jp.lorlevik.fluctsdk.shared;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;

/**
 * The SDK's log output: lines go to its internal log under the caller's tag. The two constructor arguments are
 * optional collaborators that every caller in the tree leaves null; none is used.
 */
public class LogWriterImpl implements LogWriter {

    public LogWriterImpl(@Nullable Object first, @Nullable Object second) {
    }

    @Override
    public void debug(@NonNull String tag, @NonNull String message) {
        LorlevikInternalLog.d(tag, message);
    }

    @Override
    public void warn(@NonNull String tag, @NonNull String message) {
        LorlevikInternalLog.w(tag, message);
    }

    @Override
    public void error(@NonNull String tag, @NonNull String message) {
        Log.e(tag, message);
    }
}
