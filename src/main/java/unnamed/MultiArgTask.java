/*
 * Holds three objects and a long whose meaning depends on which constructor built the instance,
 * and offers one method for each meaning. execute serves the uploader form, handle the crash
 * session form, and onSuccess the database connection form. Each method casts the fields to the
 * types its matching constructor stored, so calling a method on an instance built by another
 * constructor throws ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class MultiArgTask implements Deferred.DeferredHandler, OnSuccessListener, SynchronizationGuard.CriticalSection {
   public final Object first;
   public final Object second;
   public final Object third;
   public final long number;

   public MultiArgTask(Uploader uploader, Iterable events, TransportContext context, long number) {
      this.first = uploader;
      this.second = events;
      this.third = context;
      this.number = number;
   }

   /**
    * As a SynchronizationGuard critical section, forwards the uploader, the events, the transport
    * context and the number to Uploader.b and returns its result.
    */
   @Override
   public Object execute() {
      Object result = Uploader.b((Uploader)this.first, (Iterable)this.second, (TransportContext)this.third, this.number);
      return result;
   }

   @Override
   public void handle(Provider provider) {
      CrashlyticsNativeComponentDeferredProxy.a((String)this.first, (String)this.second, this.number, (StaticSessionData)this.third, provider);
   }

   @Override
   public void onSuccess(Object result) {
      // The success result is cast to Void, so this listener fits only a task typed to Void, whose
      // result can only be null.
      PersistentConnectionImpl.b((PersistentConnectionImpl)this.first, this.number, (Task)this.second, (Task)this.third, (Void)result);
   }

   /**
    * Stores the two strings as first and second and the session data as third, matching the casts
    * in handle.
    */
   public MultiArgTask(String first, String second, long number, StaticSessionData sessionData) {
      this.first = first;
      this.second = second;
      this.number = number;
      this.third = sessionData;
   }

   public MultiArgTask(PersistentConnectionImpl connection, long number, Task firstTask, Task secondTask) {
      this.first = connection;
      this.number = number;
      this.second = firstTask;
      this.third = secondTask;
   }
}
