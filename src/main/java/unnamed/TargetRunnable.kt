/*
 * Packs many deferred callbacks into one Runnable. The int kind picks a branch, target is cast to
 * the type that branch needs, and most branches just hand target to a static helper of that type.
 * A few branches carry their own logic: kind 1 may start an ad-screen display check, and kind 3
 * steps through a list and posts its next runnable. Kind 4 posts a runnable after 1000 ms, kind 13
 * feeds detail entries to l(), and kind 24 resets a counter past a threshold. A target of the
 * wrong type throws ClassCastException.
 */
package unnamed

import android.os.Handler
import android.view.View
import androidx.activity.ComponentDialog
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.fragment.app.FragmentTransition
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.DefaultAudioSink
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.common.util.concurrent.ClosingFuture
import com.google.firebase.installations.FirebaseInstallations
import com.inmobi.media.A0
import com.inmobi.media.D4
import com.ironsource.Ae
import com.ironsource.Ne
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.re
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.BannerView
import com.vungle.ads.internal.load.BaseAdLoader
import java.io.Closeable
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.tjkapp.adfurikunsdk.moviereward.AdCallbackStatus
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_AmoAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunInHouseNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunStock
import jp.tjkapp.adfurikunsdk.moviereward.BannerMediatorPassive
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil

/**
 * Runnable that runs one of several callbacks on [target], selected by [kind].
 */
class TargetRunnable(val target: Any?, val kind: Int) : Runnable {
	override fun run() {
		// Kinds 0 to 28 each have a branch; any other value, negatives included, runs the final
		// branch.
		when (kind) {
			0 -> {
				A0.a(target as A0)
			}
			1 -> {
				val status = target as AdCallbackStatus
				// n is set before the guards, so it is true even when no check starts.
				status.n = true
				// The check starts only when k, l and j are false, the current activity name
				// differs from q and is non-blank, m is false and a() returns true.
				if (!status.k && !status.l && !status.j) {
					if (status.q != AdfurikunSdk.currentActivityName) {
						val activityName = AdfurikunSdk.currentActivityName
						if (!activityName.isNullOrBlank() && !status.m && status.a()) {
							status.p = AdfurikunSdk.currentActivityName
							// The guard requires m to be false, so setting it stops later runs
							// from starting the check again.
							status.m = true
							status.startAdScreenDisplayCheck()
						}
					}
				}
			}
			2 -> {
				AdNetworkWorker_AmoAd.v(target as AdNetworkWorker_AmoAd)
			}
			3 -> {
				val ad = target as AdfurikunInHouseNativeAd
				// m is incremented before it is used as an index. For example, with m = 0 and a t
				// of size 3, this run handles t[1].
				ad.m++
				val files = ad.t
				val index = ad.m
				// Once m reaches t.size, d() runs instead and nothing further is posted.
				if (files.size > index) {
					ad.c(files[index])
					val next = ad.j
					// o and n are updated only when j is non-null, even if handler i turns out to
					// be null. For example, l = 3000 at time T gives n = T + 3000.
					if (next != null) {
						ad.o = ad.l
						ad.n = System.currentTimeMillis() + ad.o
						val handler: Handler? = ad.i
						handler?.postDelayed(next, ad.l)
					}
				} else {
					ad.d()
				}
			}
			4 -> {
				val stock = target as AdfurikunStock
				LogUtil.e("adfurikun/${stock.a}", "${stock.g}:Stock start")
				// k is cleared and b() runs before n is posted. When handler f is null, nothing is
				// posted.
				stock.k = false
				stock.b()
				val handler: Handler? = stock.f
				handler?.postDelayed(stock.n, 1000L)
			}
			5 -> {
				Ae.h(target as re)
			}
			6 -> {
				Ae.i(target as IronSourceError)
			}
			7 -> {
				Ae.f(target as Ne)
			}
			8 -> {
				AndroidComposeView.b(target as AndroidComposeView)
			}
			9 -> {
				AndroidComposeViewAccessibilityDelegateCompat.b(target as AndroidComposeViewAccessibilityDelegateCompat)
			}
			10 -> {
				AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
			}
			11 -> {
				AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
			}
			12 -> {
				AppLovinNativeAdImpl.g(target as AppLovinNativeAdImpl)
			}
			13 -> {
				val passive = target as BannerMediatorPassive
				// A null c does nothing, and any exception stops the remaining entries.
				try {
					val adInfo = passive.c
					if (adInfo != null) {
						passive.p = adInfo.getPreInitNum()
						var count = adInfo.getAdInfoDetailArray().size
						// The loop runs over the smaller of the array size and p. For example, 5
						// details with p = 2 calls l() for entries 0 and 1, while a p of 0 or less
						// calls it for none.
						if (count > 0) {
							val preInitNum = passive.p
							if (preInitNum <= count) {
								count = preInitNum
							}
							for (i in 0 until count) {
								passive.l(adInfo.getAdInfoDetailArray().get(i), true, false)
							}
						}
					}
				} catch (e: Exception) {
					// Errors while preloading are ignored
				}
			}
			14 -> {
				BannerView.a(target as BannerView)
			}
			15 -> {
				BaseAdLoader.a(target as BaseAdLoader)
			}
			16 -> {
				BiddingBaseManager.c(target as BiddingBaseManager)
			}
			17 -> {
				CarouselLayoutManager.a(target as CarouselLayoutManager)
			}
			18 -> {
				// The target only has to be a Closeable here.
				ClosingFuture.a(target as Closeable)
			}
			// Since only null is set, the unchecked cast works for any type argument.
			19 -> {
				@Suppress("UNCHECKED_CAST")
				(target as SingleLiveEvent<Any?>).setValue(null)
			}
			20 -> {
				ComponentDialog.a(target as ComponentDialog)
			}
			21 -> {
				D4.a(target as D4)
			}
			22 -> {
				DefaultAnalyticsCollector.h0(target as DefaultAnalyticsCollector)
			}
			23 -> {
				// This branch uses the media3 collector, while kind 22 uses the exoplayer2 class
				// of the same name.
				val collector = target as androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
				val time: AnalyticsListener.EventTime = collector.c()
				collector.h(time, 1028, EventTimeListenerEvent(time, 5))
				collector.f.d()
			}
			24 -> {
				val sink = target as DefaultAudioSink
				// Below 300000 this branch does nothing. At or above it, s is notified and k0 is
				// reset to 0.
				if (sink.k0 >= 300000L) {
					sink.s.onSilenceSkipped()
					sink.k0 = 0L
				}
			}
			// The unchecked cast only verifies that target is an ArrayList.
			25 -> {
				@Suppress("UNCHECKED_CAST")
				FragmentTransition.setViewVisibility(target as ArrayList<View>, View.INVISIBLE)
			}
			26 -> {
				DefaultTimeBar.b(target as DefaultTimeBar)
			}
			// This branch uses the media3 time bar, while kind 26 uses the exoplayer2 one.
			27 -> {
				(target as androidx.media3.ui.DefaultTimeBar).e(false)
			}
			28 -> {
				DownloadHelper.g(target as DownloadHelper)
			}
			else -> {
				FirebaseInstallations.d(target as FirebaseInstallations)
			}
		}
	}
}
