/*
 * Base class for DesignActivity that defers member injection until a context is available by
 * registering a listener in its constructor. injectOnce sets the injected flag before injecting,
 * so any later call returns at once.
 */
package jp.co.valvilio.slide.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_DesignActivity extends BaseTrackingActivity {
   public boolean injected = false;

   public Hilt_DesignActivity() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_DesignActivity.this.injectOnce();
         }
      });
   }

   @Override
   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ((DesignActivity_GeneratedInjector)this.generatedComponent()).injectDesignActivity((DesignActivity)this);
      }

   }
}
