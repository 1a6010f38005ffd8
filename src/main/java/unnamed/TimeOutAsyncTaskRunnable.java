package unnamed;

import com.valvilio.android.ads.core.concurrent.TimeOutAsyncTask;

/**
 * Hands the stored result to the task's onPost. Kind 0 is TimeOutAsyncTask.onPostUiThread's post,
 * and any other kind is BackgroundRunner's.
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
         this.task.onPost(this.result);
         return;
      default:
         this.task.onPost(this.result);
      }
   }
}
