/*
 * Defers one Firebase construction step until get is called, with kind choosing which static
 * factory receives receiver and arg. Nothing is cached here, so each get call runs the factory
 * again.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class ComponentProvider3 implements Provider {
   public final Object receiver;
   public final int kind;
   public final Object arg;

   public ComponentProvider3(int kind, Object receiver, Object arg) {
      this.kind = kind;
      this.receiver = receiver;
      this.arg = arg;
   }

   @Override
   public final Object get() {
      Object result;
      switch(this.kind) {
      case 0:
         ComponentRuntime runtime = (ComponentRuntime)this.receiver;
         Component component = (Component)this.arg;
         // The component is passed first and the runtime second, the reverse of the order of the
         // fields.
         result = ComponentRuntime.a(component, runtime);
         break;
      case 1:
         result = DefaultHeartBeatController.b((Context)this.receiver, (String)this.arg);
         break;
      // Any kind other than 0 or 1 takes this path, with receiver as the FirebaseApp and arg as
      // the Context.
      default:
         result = FirebaseApp.b((FirebaseApp)this.receiver, (Context)this.arg);
      }

      return result;
   }
}
