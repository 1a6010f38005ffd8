/*
 * Acts as one callback object for several SDK listener interfaces at once: it keeps four untyped
 * values captured at construction, and each interface method casts them to the types it needs. It
 * then hands them, together with its own arguments, to a single static method. The meaning of each
 * field depends on which interface the instance is used through, so the creator must pass values
 * in the order the matching method casts them. A mismatch shows up only as a ClassCastException
 * when the callback fires.
 */
package unnamed;

import android.app.Activity;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.json.JSONObject;

public final class AdCallbackHandler
   implements com.applovin.impl.sdk.d.a, com.elvovia.ad.internal.context.p,
      UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.applovin.impl.sdk.c.c_2, com.applovin.impl.s2.a,
      com.applovin.impl.d.b {
   /**
    * Declared as Object because each callback method casts it to a different type; nothing checks
    * it until a callback runs.
    */
   public final Object owner;
   public final Object listener;
   public final Object callback;
   public final Object settings;

   public AdCallbackHandler(Object owner, Object listener, Object callback, Object settings) {
      this.owner = owner;
      this.listener = listener;
      this.callback = callback;
      this.settings = settings;
   }

   @Override
   public void a(Activity activity) {
      // The activity is cast to MaxDebuggerAdUnitDetailActivity, so this path works only when it
      // is called with that activity type.
      com.applovin.impl.l.b((com.applovin.impl.r2) this.owner, (com.applovin.impl.n) this.listener, (com.applovin.impl.o) this.callback,
            (com.applovin.impl.sdk.k) this.settings, (MaxDebuggerAdUnitDetailActivity) activity);
   }

   @Override
   public void a(com.applovin.impl.sdk.ad.b ad, String message) {
      com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d) this.owner, (com.applovin.impl.sdk.d.a) this.listener,
            (com.applovin.impl.sdk.c.a) this.callback, (com.applovin.impl.u) this.settings, ad, message);
   }

   @Override
   public void a(com.applovin.impl.sdk.ad.b ad) {
      // Only this path treats the third stored value as a JSONObject.
      AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) this.owner, (AppLovinAdLoadListener) this.listener, (JSONObject) this.callback,
            (com.applovin.impl.u) this.settings, ad);
   }

   @Override
   public void a(com.applovin.impl.j2 item, com.applovin.impl.r2 adUnit) {
      com.applovin.impl.l.c((com.applovin.impl.l) this.owner, (com.applovin.impl.sdk.k) this.listener, (com.applovin.impl.n) this.callback,
            (com.applovin.impl.o) this.settings, item, adUnit);
   }

   @Override
   public void onConsentFormLoadSuccess(ConsentForm form) {
      // The FormError comes from the stored fields rather than from this callback, which supplies
      // only the loaded form.
      com.applovin.impl.privacy.cmp.a.g((com.applovin.impl.privacy.cmp.a) this.owner,
            (com.applovin.impl.privacy.cmp.a.a_2) this.listener, (FormError) this.callback, (com.applovin.impl.k0) this.settings, form);
   }

   @Override
   public void a(com.elvovia.ad.internal.context.s result) {
      com.elvovia.ad.internal.adselector.a selector = (com.elvovia.ad.internal.adselector.a) this.owner;
      com.elvovia.ad.internal.context.f context = (com.elvovia.ad.internal.context.f) this.listener;
      com.elvovia.ad.internal.soundstate.a soundState = (com.elvovia.ad.internal.soundstate.a) this.callback;
      com.elvovia.ad.internal.adselector.b selectorCallback = (com.elvovia.ad.internal.adselector.b) this.settings;
      // The result is not handled inline: a CampaignCallbackTask carrying the four stored values
      // and the result is passed to post on the selector's d field, and its argument order differs
      // from the field order, with the selector callback ahead of the sound state.
      selector.d.post(new CampaignCallbackTask(selector, context, result, selectorCallback, soundState, 4));
   }
}
