/*
 * Runs one deferred callback, chosen by kind, as a Runnable so it can be posted to an executor or
 * handler. receiver and argument are cast to whatever that branch expects. Kinds 0 and 1 hold real
 * logic: each writes a result onto the shared collector object and then clears its pending entry
 * list f, answering every entry through the entry's own listener. Every other kind only forwards
 * the pair to one static helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.media.I2;
import com.ironsource.O9;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.ze$b;
import com.unity3d.mediation.LevelPlayInitListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CallbackDispatcher2 implements Runnable {

	/**
	 * receiver and argument are untyped, so a pair that does not match kind is not caught here. It
	 * throws ClassCastException only when run executes.
	 */
	public CallbackDispatcher2(int kind, Object receiver, Object argument) {this.kind = kind;this.receiver = receiver;this.argument = argument;}

	public final Object receiver;

	public final Object argument;

	public final int kind;

	@Override
	public final void run() {
		switch (this.kind) {
		default:
			// The default takes any kind outside 0 to 18 and treats receiver as a Context.
			ze$b.d((Context) receiver, (com.ironsource.le) argument);
			break;
		case 0:
			// Matches each pending signal request against the loaded media config and reports slots that cannot be served
			com.elvovia.ad.internal.context.r collector = ((com.elvovia.ad.internal.context.r) receiver);
			com.elvovia.ad.internal.cache.r cacheResult = ((com.elvovia.ad.internal.cache.r) argument);
			// The cache result's b and a are stored as g and h. h is the config list the loop
			// below searches, so this assignment must come first.
			collector.g = cacheResult.b;
			collector.h = cacheResult.a;
			ArrayList pending = new ArrayList();
			for (com.elvovia.ad.internal.context.o signalEntry : (List<com.elvovia.ad.internal.context.o>) collector.f) {
				com.elvovia.ad.internal.context.g adContext = signalEntry.a;
				FiveCornerAdListener listener = signalEntry.d;
				// collector.b.a() is called once for every entry, even when no slot is found for
				// that entry.
				com.elvovia.ad.internal.tracking_data.a trackingDataContainer = collector.b.a();
				com.elvovia.ad.internal.context.s slot = null;
				// This is a linear search, and the first config whose a equals the context's b
				// wins. For example, with configs whose a values are X, Y, X and a context b of Y,
				// the second config is used. A later duplicate X would never be reached.
				for (Object config : collector.h.a) {
					com.elvovia.ad.internal.media_config.c mediaConfig = (com.elvovia.ad.internal.media_config.c) config;
					if (mediaConfig.a.equals(adContext.b)) {
						slot = new com.elvovia.ad.internal.context.s(adContext, collector.h, mediaConfig, trackingDataContainer);
						break;
					}
				}
				// When no config matched, the entry's listener gets an unknown-slot error and the
				// loop moves on to the next entry.
				if (slot == null) {
					listener.a(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.LOAD_AD_ERROR_SIGNAL_COLLECT_UNKNOWN_SLOT, null, null));
					continue;
				}
				// When slot.c.b is true, the slot goes to the entry's c callback and no error is
				// sent. When it is false, the code falls through to the not-deliverable error.
				if (slot.c.b) {
					signalEntry.c.a(slot);
					continue;
				}
				listener.a(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.LOAD_AD_ERROR_SIGNAL_COLLECT_NOT_DELIVERABLE_SLOT, null, null));
			}
			// f is replaced by a new list that this loop never adds to. Each entry seen in this
			// pass is therefore gone from f after it has been answered once.
			collector.f = pending;
			break;
		case 1:
			// The consent data is stored as i before it is tested. When its a() returns false, f
			// is left as it is.
			com.elvovia.ad.internal.context.r consentCollector = ((com.elvovia.ad.internal.context.r) receiver);
			consentCollector.i = ((com.elvovia.ad.internal.tracking_data.d) argument);
			if (consentCollector.i.a()) {
				for (com.elvovia.ad.internal.context.o signalEntry : (List<com.elvovia.ad.internal.context.o>) consentCollector.f) {
					signalEntry.d.a(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.LOAD_AD_ERROR_SIGNAL_COLLECT_GDPR_USER, null, null));
				}
				// Collections.emptyList is immutable, so code that later adds to f directly would
				// throw UnsupportedOperationException.
				consentCollector.f = Collections.emptyList();
			}
			break;
		case 2:
			// From here on, each kind casts receiver, then argument, and passes them to one static
			// helper with no further logic.
			com.applovin.impl.s4.d((com.applovin.impl.s4) receiver, (com.applovin.impl.s4.b) argument);
			break;
		case 3:
			com.applovin.impl.t2.A((AppLovinPostbackListener) receiver, (String) argument);
			break;
		case 4:
			com.applovin.impl.t2.c((AppLovinNativeAdLoadListener) receiver, (AppLovinError) argument);
			break;
		case 5:
			com.applovin.impl.t2.i((AppLovinNativeAdEventListener) receiver, (AppLovinNativeAd) argument);
			break;
		case 6:
			com.applovin.impl.t2.K((AppLovinAdDisplayListener) receiver, (String) argument);
			break;
		case 7:
			com.applovin.impl.t2.D((AppLovinAdClickListener) receiver, (AppLovinAd) argument);
			break;
		case 8:
			com.applovin.impl.t2.w((AppLovinAdVideoPlaybackListener) receiver, (AppLovinAd) argument);
			break;
		case 9:
			com.applovin.impl.u0.g((com.applovin.impl.u0) receiver, (Activity) argument);
			break;
		case 10:
			com.ironsource.sdk.controller.v.e((com.ironsource.sdk.controller.v) receiver, (String) argument);
			break;
		case 11:
			com.ironsource.sdk.controller.v.s.b((com.ironsource.sdk.controller.v.s) receiver, (String) argument);
			break;
		case 12:
			com.ironsource.vb.c((LevelPlayInitListener) receiver, (com.ironsource.ab) argument);
			break;
		case 13:
			com.ironsource.w9.g((com.ironsource.w9) receiver, (IronSourceError) argument);
			break;
		case 14:
			com.ironsource.x2.O((com.ironsource.x2) receiver, (com.ironsource.ng) argument);
			break;
		case 15:
			com.ironsource.x2.J((com.ironsource.x2) receiver, (Map) argument);
			break;
		case 16:
			com.inmobi.media.xc.a((I2) receiver, (com.inmobi.media.xc) argument);
			break;
		case 17:
			com.ironsource.y9.c((com.ironsource.y9) receiver, (IronSourceError) argument);
			break;
		case 18:
			com.ironsource.y9.b((com.ironsource.y9) receiver, (O9) argument);
			break;
		}
	}
}
