/*
 * Runs one ad playback or lifecycle event against an ad holder, with kind choosing the event.
 * Every branch has the same shape: call holder.b with a numeric code plus the stored time and
 * value, sometimes call holder.c with a beacon constant, then notify whichever of the
 * FiveAdViewEventListener and the callback objects are present, unless holder.m is set. Some
 * branches also read or update flags and the state field i on the holder, so the order in which
 * these tasks run changes what later tasks report.
 */
package unnamed;

import com.elvovia.ad.FiveAdViewEventListener;

public final class AdEventTask implements Runnable {
   public final com.elvovia.ad.internal.r adHolder;
   public final int kind;
   /**
    * timeMs and value are read only to pass them, in that order, as the second and third arguments
    * of holder.b.
    */
   public final long timeMs;
   public final double value;

   public AdEventTask(com.elvovia.ad.internal.r adHolder, long timeMs, double value, int kind) {
      this.kind = kind;
      this.adHolder = adHolder;
      this.timeMs = timeMs;
      this.value = value;
   }

   // kind selects which playback event is reported and forwarded to the listeners
   @Override
   public final void run() {
      switch(this.kind) {
      // Codes given to holder.b per branch: 0 uses 9 with REWIND, 1 uses 18, 2 uses 7 with PAUSE,
      // 3 uses 2 with VT_100, 4 uses 8 with RESUME, 5 uses 17, 6, 8 and the default use 6 with
      // CLOSE, 7 uses 19, and 9 uses 1 with IMPRESSION.
      case 0: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         holder.b(9, time, amount, null, null);
         holder.c(com.elvovia.ad.internal.ad.beacon.e.REWIND);
         // When holder.m is true, holder.b and holder.c still run, but neither the listener nor
         // the callback hears about the replay.
         if (!holder.m) {
            com.elvovia.ad.internal.t callbacks = holder.b;
            FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
            if (listener != null) {
               listener.onFiveAdReplay(callbacks.a);
            }

            com.elvovia.ad.internal.f callback = (com.elvovia.ad.internal.f)callbacks.d.get();
            if (callback != null) {
               callback.a();
            }
         }

         // State 3 is written after a replay whether or not any listener ran; branch 4 later reads
         // i through com.elvovia.ad.e.a.
         holder.i = 3;
         break;
      }
      // Recover, like stall in branch 5, reaches only the listener: no beacon is sent and the
      // callback in d is not touched.
      case 1: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         holder.b(18, time, amount, null, null);
         if (!holder.m) {
            com.elvovia.ad.internal.t callbacks = holder.b;
            FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
            if (listener != null) {
               listener.onFiveAdRecover(callbacks.a);
            }
         }
         break;
      }
      case 2: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         holder.b(7, time, amount, null, null);
         holder.c(com.elvovia.ad.internal.ad.beacon.e.PAUSE);
         if (!holder.m) {
            com.elvovia.ad.internal.t callbacks = holder.b;
            FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
            if (listener != null) {
               listener.onFiveAdPause(callbacks.a);
            }

            com.elvovia.ad.internal.f callback = (com.elvovia.ad.internal.f)callbacks.d.get();
            if (callback != null) {
               // Pause calls c() on the callback, while replay, view-through, resume and start
               // call a(), b(), a() and a(), and impression calls e().
               callback.c();
            }
         }
         break;
      }
      case 3: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         // The j flag makes code 2 and the VT_100 beacon go out at most once per holder, yet the
         // listener and callback are told on every run of this branch.
         if (!holder.j) {
            holder.j = true;
            holder.b(2, time, amount, null, null);
            holder.c(com.elvovia.ad.internal.ad.beacon.e.VT_100);
         }

         if (!holder.m) {
            com.elvovia.ad.internal.t callbacks = holder.b;
            FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
            if (listener != null) {
               listener.onFiveAdViewThrough(callbacks.a);
            }

            com.elvovia.ad.internal.f callback = (com.elvovia.ad.internal.f)callbacks.d.get();
            if (callback != null) {
               callback.b();
            }
         }
         break;
      }
      case 4: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         com.elvovia.ad.internal.t callbacks = holder.b;
         // Only results 0 and 1 do anything here. With 0, start is notified without a holder.b
         // call or beacon. With 1, code 8 and RESUME are reported and resume is notified. Any
         // other result only reaches the assignment of i below.
         int state = com.elvovia.ad.e.a(holder.i);
         if (state != 0) {
            if (state == 1) {
               holder.b(8, time, amount, null, null);
               holder.c(com.elvovia.ad.internal.ad.beacon.e.RESUME);
               if (!holder.m) {
                  FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
                  if (listener != null) {
                     listener.onFiveAdResume(callbacks.a);
                  }

                  com.elvovia.ad.internal.f callback = (com.elvovia.ad.internal.f)callbacks.d.get();
                  if (callback != null) {
                     callback.a();
                  }
               }
            }
         } else if (!holder.m) {
            FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
            if (listener != null) {
               listener.onFiveAdStart(callbacks.a);
            }

            com.elvovia.ad.internal.f callback = (com.elvovia.ad.internal.f)callbacks.d.get();
            if (callback != null) {
               callback.a();
            }
         }

         // i becomes 2 on every run of this branch, so the next branch 4 run sees the state this
         // run left.
         holder.i = 2;
         break;
      }
      case 5: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         holder.b(17, time, amount, null, null);
         if (!holder.m) {
            com.elvovia.ad.internal.t callbacks = holder.b;
            FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
            if (listener != null) {
               listener.onFiveAdStall(callbacks.a);
            }
         }
         break;
      }
      case 6: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         // Unlike the other notifying branches, this close branch ignores holder.m and always
         // tells a present listener.
         holder.b(6, time, amount, null, null);
         holder.c(com.elvovia.ad.internal.ad.beacon.e.CLOSE);
         com.elvovia.ad.internal.t callbacks = holder.b;
         FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
         if (listener != null) {
            listener.onFiveAdClose(callbacks.a);
         }
         break;
      }
      case 7: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         // Both flags must be false. l is set before the p callback runs, so code 19 and the
         // callback are delivered at most once. While m is true, l stays false, so the branch can
         // still fire on a later run if m is then false.
         if (!holder.m && !holder.l) {
            holder.l = true;
            holder.b(19, time, amount, null, null);
            com.elvovia.ad.internal.p callback = (com.elvovia.ad.internal.p)holder.b.e.get();
            if (callback != null) {
               callback.a();
            }
         }
         break;
      }
      case 8: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         // Reports the same code 6 and CLOSE beacon as branch 6, but notifies no listener or
         // callback.
         holder.b(6, time, amount, null, null);
         holder.c(com.elvovia.ad.internal.ad.beacon.e.CLOSE);
         break;
      }
      case 9: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         com.elvovia.ad.internal.context.h context = holder.f;
         // getClass throws NullPointerException when holder.e is null, before the timestamp is
         // taken or anything is reported.
         holder.e.getClass();
         long now = System.currentTimeMillis();
         // The time is written while holding the context's monitor, so code that locks the same
         // object sees the full value.
         synchronized(context) {
            context.h = now;
         }

         // Only the impression branch passes a non-null fourth argument, read from holder.f.a.w.b.
         holder.b(1, time, amount, holder.f.a.w.b, null);
         holder.c(com.elvovia.ad.internal.ad.beacon.e.IMPRESSION);
         if (!holder.m) {
            com.elvovia.ad.internal.t callbacks = holder.b;
            FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
            if (listener != null) {
               listener.onFiveAdImpression(callbacks.a);
            }

            com.elvovia.ad.internal.f callback = (com.elvovia.ad.internal.f)callbacks.d.get();
            if (callback != null) {
               callback.e();
            }
         }
         break;
      }
      // Any kind outside 0 to 9 lands here. It reports the same code 6 and CLOSE as branch 6 and
      // also calls the callback held in callbacks.f.
      default: {
         com.elvovia.ad.internal.r holder = this.adHolder;
         long time = this.timeMs;
         double amount = this.value;
         holder.b(6, time, amount, null, null);
         holder.c(com.elvovia.ad.internal.ad.beacon.e.CLOSE);
         com.elvovia.ad.internal.t callbacks = holder.b;
         FiveAdViewEventListener listener = (FiveAdViewEventListener)callbacks.c.get();
         if (listener != null) {
            listener.onFiveAdClose(callbacks.a);
         }

         com.elvovia.ad.internal.i closeCallback = (com.elvovia.ad.internal.i)callbacks.f.get();
         if (closeCallback != null) {
            closeCallback.a();
         }
      }
      }

   }
}
