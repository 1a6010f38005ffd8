/*
 * Maps an input value through one of nine static AppLovinNativeAdImpl helpers, each given the
 * stored ad, with kind choosing the helper.
 */
package unnamed;

import androidx.arch.core.util.Function;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import org.json.JSONArray;

public final class NativeAdMapper2 implements Function {
   public final AppLovinNativeAdImpl ad;
   public final int kind;

   public NativeAdMapper2(AppLovinNativeAdImpl ad, int kind) {
      this.kind = kind;
      this.ad = ad;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.kind) {
      case 0:
         return AppLovinNativeAdImpl.a(this.ad, (com.applovin.impl.h5)input);
      case 1:
         // Kind 1 alone expects a JSONArray; every other kind casts the input to
         // com.applovin.impl.h5 and throws ClassCastException for anything else.
         return AppLovinNativeAdImpl.w(this.ad, (JSONArray)input);
      case 2:
         return AppLovinNativeAdImpl.e(this.ad, (com.applovin.impl.h5)input);
      case 3:
         return AppLovinNativeAdImpl.b(this.ad, (com.applovin.impl.h5)input);
      case 4:
         return AppLovinNativeAdImpl.v(this.ad, (com.applovin.impl.h5)input);
      case 5:
         return AppLovinNativeAdImpl.f(this.ad, (com.applovin.impl.h5)input);
      case 6:
         return AppLovinNativeAdImpl.u(this.ad, (com.applovin.impl.h5)input);
      case 7:
         return AppLovinNativeAdImpl.c(this.ad, (com.applovin.impl.h5)input);
      // Kind 8 and any unlisted kind both reach d.
      default:
         return AppLovinNativeAdImpl.d(this.ad, (com.applovin.impl.h5)input);
      }
   }
}
