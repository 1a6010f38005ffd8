/*
 * Executor that sends each command to a target fixed at construction, with kind saying how to
 * treat that target. The targets are two Guava service helpers, a media3 HandlerWrapper, an
 * Android Handler, or a Compose text-input helper for a Choreographer. The target must match the
 * kind, or the first command throws ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;
import androidx.media3.common.util.HandlerWrapper;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;

import java.util.concurrent.Executor;

public final class TargetExecutor implements Executor {

    public final int kind;
    public final Object target;

    public TargetExecutor(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(final Runnable command) {
        switch (kind) {
            case 0:
                AbstractExecutionThreadService.a((AbstractExecutionThreadService) target, command);
                return;
            case 1:
                AbstractIdleService.a((AbstractIdleService) target, command);
                return;
            case 2:
                ((HandlerWrapper) target).post(command);
                return;
            case 3:
                ((Handler) target).post(command);
                return;
            default:
                TextInputServiceAndroid_androidKt.b((Choreographer) target, command);
        }
    }
}
