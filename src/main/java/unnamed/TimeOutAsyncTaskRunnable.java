package unnamed;

import com.valvilio.android.ads.core.concurrent.TimeOutAsyncTask;

/**
 * Runs one of two TimeOutAsyncTask calls with the stored result. Kind 0 uses TimeOutAsyncTask.b,
 * and any other kind uses c.a.
 */
public final class TimeOutAsyncTaskRunnable implements Runnable {
   public final int kind;
   public final TimeOutAsyncTask task;
   public final Object result;

   public TimeOutAsyncTaskRunnable(TimeOutAsyncTask task, Object result, int kind) {
      super();
      this.kind = kind;
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         TimeOutAsyncTask.b(this.task, this.result);
         return;
      default:
         com.valvilio.android.ads.core.concurrent.c.a(this.task, this.result);
      }
   }
}
