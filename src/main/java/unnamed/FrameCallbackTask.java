/*
 * Choreographer frame callback whose action depends on kind. Kind 0 passes a
 * CancellableContinuation and the frame time to HandlerDispatcherKt.a. Kind 1 schedules a
 * ContextRunnable of kind 2 on the main looper after a randomized delay. Other kinds pass the
 * frame time and a Runnable payload to a Compose text-input helper.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object payload;

    /**
     * The initializer argument is ignored; only the context is kept, and kind is forced to 1.
     */
    public FrameCallbackTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.kind = 1;
        this.payload = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                HandlerDispatcherKt.a((CancellableContinuation) this.payload, frameTimeNanos);
                return;
            case 1:
                Context context = (Context) this.payload;
                // From API 28 an async handler is used, whose messages are not held back by sync
                // barriers; older versions fall back to a plain main-looper handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // max is always 1000, so nextInt yields 0..999 and the delay below lands between
                // 5000 and 5999 ms.
                int max = Math.max(1000, 1);
                Random random = new Random();
                // Runs the task on the main looper 5 to 6 seconds later.
                handler.postDelayed(new ContextRunnable(context, 2), random.nextInt(max) + 5000);
                return;
            default:
                TextInputServiceAndroid_androidKt.a(frameTimeNanos, (Runnable) this.payload);
                return;
        }
    }

    public FrameCallbackTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
