/*
 * Records log events and sends them in batches on a timer. Each event accepted by `addEvent` goes
 * to `mLogEventDataSource`, and `sendEvents` then schedules one `LogEventSendRunnable` on the
 * main-looper handler, 20 seconds later. That runnable starts an `e` task, and the task's
 * `LogEventSendListener.onFinished` clears the pending runnable. It schedules another send only
 * while `b()` returns more than zero.
 */
package jp.lorlevik.fluctsdk.shared.logevent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import jp.lorlevik.fluctsdk.internal.g;
import jp.lorlevik.fluctsdk.internal.j0.a;
import jp.lorlevik.fluctsdk.internal.j0.c;
import jp.lorlevik.fluctsdk.internal.j0.d;
import jp.lorlevik.fluctsdk.internal.j0.e;

public class LogEventRecorder_Legacy extends LogEventRecorder {

    private final WeakReference<Context> mWeakContext;
    private final a mLogEventDataSource;
    private final Handler eventSendHandler;

    /**
     * Non-null from the moment a send is scheduled until `onFinished` runs, so at most one send is
     * pending at a time.
     */
    @Nullable
    private Runnable eventSendRunnable = null;

    public LogEventRecorder_Legacy(@NonNull Context context) {
        this(
                context,
                new a(new jp.lorlevik.fluctsdk.internal.f0.a(new d(context)))
        );
    }

    @Override
    public void addEvent(@NonNull LogEvent event) {
        // Returns without storing the event or scheduling a send when `g.d()` is false.
        if (!g.d()) return;

        if (event.isCrashEvent()) {
            // Crash events go through `a(event)` on the calling thread; all other events are
            // handed to a new `c` via `execute`.
            mLogEventDataSource.a(event);
        } else {
            new c(mLogEventDataSource).execute(event);
        }
        sendEvents();
    }

    private void sendEvents() {
        // Events added while a send is pending do not schedule another one. For example, events at
        // 0 s and 5 s share the single send at 20 s.
        if (eventSendRunnable != null) {
            return;
        }

        eventSendRunnable = new LogEventSendRunnable();
        eventSendHandler.postDelayed(eventSendRunnable, 20000);
    }

    public class LogEventSendRunnable implements Runnable {
        private LogEventSendRunnable() {
        }

        @Override
        public void run() {
            debug_assertValidState();

            // The weak reference's `get()` can return null if the context has been collected, and
            // that null is passed on as is.
            e sendTask = new e(mLogEventDataSource, mWeakContext.get());
            sendTask.a(new LogEventSendListener());
            sendTask.execute();
        }

        private void debug_assertValidState() {
        }
    }

    public class LogEventSendListener implements e.a {
        private LogEventSendListener() {
        }

        @Override
        public void onFinished() {
            // Drops anything still queued on this handler before the guard is cleared.
            eventSendHandler.removeCallbacksAndMessages(null);
            eventSendRunnable = null;

            if (mLogEventDataSource.b() > 0) {
                sendEvents();
            }
        }
    }

    private LogEventRecorder_Legacy(@NonNull Context context, @NonNull a logEventDataSource) {
        mWeakContext = new WeakReference<>(context);
        mLogEventDataSource = logEventDataSource;

        // The handler uses the main looper, so each send runnable runs on the main thread.
        eventSendHandler = new Handler(Looper.getMainLooper());
    }

}
