package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Wraps a platform call from Android 13 (TIRAMISU), where a receiver registered at run time must say
 * whether other apps may send to it. Callers must check the API level first.
 */
public final class ExportedReceiverRegistrar {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The client assertion answer may come from another app's service, so the receiver is exported.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
