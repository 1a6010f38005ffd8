/*
 * Pairs one target object with an opcode and, when run, performs a single no-argument action on
 * that target. Most of the thirty branches hand the target to a static helper on its class. A few
 * do the work inline: preloading ad entries, tearing down a video surface, reporting a launch
 * timeout once, and committing preferences. The cast happens only inside run(), so a mismatched
 * target fails at execution time. Opcodes above 28 all take the last branch.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.inmobi.media.Sn
import com.inmobi.media.W1
import com.ironsource.Qf
import com.ironsource.`Qf$b`
import com.ironsource.R9
import com.ironsource.V8
import com.valvilio.tech.mobile.analytics.RealAnalyticsManager
import com.unity3d.ironsourceads.InitListener
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.session.UnclosedAdDetector
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeFragment
import jp.co.valvilio.slide.webview.view.WebViewActivity3
import jp.tjkapp.adfurikunsdk.moviereward.AdInfo
import jp.tjkapp.adfurikunsdk.moviereward.RectangleMediatorPassive
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx2.b

class ReleaseRunnable(@JvmField val target: Any?, @JvmField val opcode: Int) : Runnable {
    override fun run() {
        when (this.opcode) {
            0 -> ProcessLifecycleOwner.a(this.target as ProcessLifecycleOwner)
            1 -> Qf.f(this.target as Qf)
            2 -> Qf.b(this.target as V8)
            3 -> `Qf$b`.b(this.target as `Qf$b`)
            4 -> R9.d(this.target as InitListener)
            5 -> RealAnalyticsManager.g(this.target as RealAnalyticsManager)
            6 -> {
                val mediator = this.target as RectangleMediatorPassive
                // Preloads at most preInitNum ad networks; failures are ignored.
                try {
                    val adInfo: AdInfo? = mediator.c
                    if (adInfo != null) {
                        // p is overwritten from preInitNum on every run before being used as the
                        // limit.
                        mediator.p = adInfo.preInitNum
                        var count = adInfo.adInfoDetailArray.size
                        if (count > 0) {
                            val preInitNum = mediator.p
                            // The loop count is the smaller of p and the array size: preInitNum 2
                            // with 5 entries preloads 2, and preInitNum 7 with 3 entries preloads
                            // 3. A zero or negative p gives no iterations.
                            if (preInitNum <= count) {
                                count = preInitNum
                            }
                            for (i in 0 until count) {
                                // Each of the first count entries goes to k with true and false,
                                // in array order.
                                mediator.k(adInfo.adInfoDetailArray[i], true, false)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            7 -> RippleHostView.a(this.target as RippleHostView)
            8 -> b(this.target as Ref.ObjectRef<*>)
            9 -> ScarBannerContainer.a(this.target as ScarBannerContainer)
            10 -> SearchBar.b(this.target as SearchBar)
            11 -> SearchHomeFragment.loadOrReloadWebView(this.target as SearchHomeFragment)
            12 -> ShowOperationState.a(this.target as ShowOperationState)
            13 -> Sn.c(this.target as Sn)
            14 -> {
                val view = this.target as SphericalGLSurfaceView
                // Listeners are told of destruction while the surface is still unreleased. With no
                // surface, no listener is called.
                val surface: Surface? = view.h
                if (surface != null) {
                    for (listener in view.a) {
                        listener.onVideoSurfaceDestroyed(surface)
                    }
                }
                // The texture is released even when the surface was null.
                val surfaceTexture: SurfaceTexture? = view.g
                surfaceTexture?.release()
                surface?.release()
                // Clearing both fields lets a later create or release find null instead of already
                // released objects.
                view.g = null
                view.h = null
            }
            15 -> com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.a(
                this.target as com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
            )
            16 -> StyledPlayerControlView.a(this.target as StyledPlayerControlView)
            17 -> TextInputLayout.a(this.target as TextInputLayout)
            18 -> TextInputServiceAndroid.a(this.target as TextInputServiceAndroid)
            19 -> UnclosedAdDetector.c(this.target as UnclosedAdDetector)
            20 -> UserMetadata.a(this.target as UserMetadata)
            21 -> VungleInitializer.b(this.target as VungleInitializer)
            22 -> W1.a(this.target as W1)
            23 -> WebViewActivity3.runDeferredAction(this.target as WebViewActivity3)
            24 -> WorkInitializer.b(this.target as WorkInitializer)
            25 -> {
                val controller = this.target as com.elvovia.ad.internal.fullscreen.a
                // The timeout is reported at most once: the callback is cleared after use, so a
                // second run finds null and does nothing.
                val callback = controller.b
                if (callback != null) {
                    // c receives 0 and an error built from AD_ACTIVITY_LAUNCHER_TIMEOUT with two
                    // null arguments.
                    callback.c(
                        0,
                        com.elvovia.ad.internal.l(
                            com.elvovia.ad.internal.m.AD_ACTIVITY_LAUNCHER_TIMEOUT, null, null
                        )
                    )
                    controller.b = null
                }
            }
            26 -> (this.target as com.applovin.impl.a).b()
            // commit() writes synchronously on whatever thread runs this Runnable, and its boolean
            // result is ignored.
            27 -> (this.target as SharedPreferences.Editor).commit()
            28 -> com.applovin.impl.sdk.b.a(this.target as com.applovin.impl.sdk.b)
            else -> com.applovin.impl.sdk.network.b.d(this.target as com.applovin.impl.sdk.network.b)
        }
    }
}
