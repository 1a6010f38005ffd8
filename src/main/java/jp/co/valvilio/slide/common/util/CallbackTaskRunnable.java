/*
 * Runs a FutureTask on the calling worker thread and hands its result or failure to a listener on
 * the main thread through NetworkUtils.mainHandler. Cancellation is checked twice, before posting
 * and again on the main thread, so a task cancelled after the post still delivers nothing.
 */
package jp.co.valvilio.slide.common.util;

import com.android.volley.Response;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class CallbackTaskRunnable implements Runnable {
  public final FutureTask task;
  public final Response.Listener successListener;
  public final Response.Listener errorListener;

  @Override
  public final void run() {
    try {
      this.task.run();
      // get() returns at once after run(); a failure arrives as ExecutionException and an earlier
      // cancel as CancellationException, and the catch below takes both.
      Object result = this.task.get();

      if (this.successListener != null && !this.task.isCancelled()) {
        NetworkUtils.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (!CallbackTaskRunnable.this.task.isCancelled()) {
              CallbackTaskRunnable.this.successListener.onResponse(result);
            }
          }
        });
      }
    } catch (Exception e) {
      // Unwrap the failure thrown by the task itself
      if (e instanceof ExecutionException && e.getCause() instanceof Exception) {
        e = (Exception) e.getCause();
      }
      if (this.errorListener != null && !this.task.isCancelled()) {
        // Effectively final copy for the inner class, since e may have been reassigned above.
        final Exception ex = e;
        NetworkUtils.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (!CallbackTaskRunnable.this.task.isCancelled()) {
              CallbackTaskRunnable.this.errorListener.onResponse(ex);
            }
          }
        });
      }
    }
  }

  public CallbackTaskRunnable(FutureTask task, Response.Listener successListener, Response.Listener errorListener) {
    this.task = task;
    this.successListener = successListener;
    this.errorListener = errorListener;
  }
}
