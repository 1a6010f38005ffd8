/*
 * Function1 adapter over a MediatorLiveData. Kinds 0 and 1 push an incoming list into the target
 * and return Unit. Kinds 2 and 3 pass the target and the input to Transformations helpers and
 * return whatever those produce.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Transformations$switchMap$2;

import java.util.List;

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataMapper implements Function1 {
   public final MediatorLiveData target;
   public final int kind;

   public LiveDataMapper(MediatorLiveData target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.kind) {
      case 0: {
         List list = (List)input;
         String tag = AdViewModel.TAG;
         // a null list leaves the current value untouched
         if (list != null) {
            // LiveData.setValue must be called on the main thread, so these branches are only
            // valid when invoked there.
            this.target.setValue(list);
         }
         return Unit.INSTANCE;
      }
      case 1: {
         List list = (List)input;
         String tag = AdViewModel.TAG;
         if (list != null) {
            this.target.setValue(list);
         }
         return Unit.INSTANCE;
      }
      // Only kinds 0 and 1 cast the input to List; here the input is passed on uncast.
      case 2:
         return Transformations.c(this.target, input);
      default:
         return Transformations$switchMap$2.a(this.target, input);
      }
   }
}
