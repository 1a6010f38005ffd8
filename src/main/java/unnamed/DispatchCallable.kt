/*
 * Wraps a target and an integer selector into a Callable, so a task or executor API can run one of
 * many unrelated actions later. Each call reads the selector and casts the target to the type that
 * branch needs. A target of the wrong type fails only at that point, with a ClassCastException.
 * Most branches forward to a method of the target's class, selectors 8, 9 and 15 wrap the target
 * in a new object, and selectors 7, 10 and 12 do their own work inline.
 */
package unnamed

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.webkit.internal.WebViewRenderProcessImpl
import androidx.work.impl.model.Preference
import androidx.work.impl.utils.IdGenerator

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.Callables
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.valvilio.android.ads.core.concurrent.TimeOutAsyncTask
import com.valvilio.tech.mobile.push.RealPushClient
import com.valvilio.tech.mobile.push.RichPushComponentUtil
import com.valvilio.tech.mobile.push.RichPushNotification
import com.valvilio.tech.mobile.push.api.requester.TokenRequester
import com.valvilio.tech.mobile.push.model.MemberType
import com.vungle.ads.internal.session.UnclosedAdDetector

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface

class DispatchCallable(val target: Any, val selector: Int) : Callable<Any?> {
    /**
     * Any selector outside 0 to 16, negative ones included, falls to the last branch, which casts
     * the target to the other TimeOutAsyncTask type.
     */
    override fun call(): Any? = when (selector) {
        0 -> Callables.d(target)
        1 -> {
            CampaignCacheClient.a(target as CampaignCacheClient)
        }
        2 -> (target as ConfigStorageClient).read()
        3 -> CrashlyticsCore.b(target as CrashlyticsCore)
        4 -> {
            DisplayCallbacksImpl.e(target as TaskCompletionSource<*>)
        }
        5 -> FirebaseInstallations.a(target as FirebaseInstallations)
        6 -> HttpApiRequest.b(target as HttpApiRequest)
        7 -> {
            val idGenerator = target as IdGenerator
            val workDatabase = idGenerator.a
            // Reads the counter stored under next_alarm_manager_id, starting from 0 when the
            // lookup yields null.
            val atomicInteger = workDatabase.t().c("next_alarm_manager_id")?.toInt() ?: 0
            // Advances the counter with wrap-around: a stored 5 writes 6, while a stored
            // Int.MAX_VALUE writes 0 instead of overflowing to a negative id.
            val nextId = if (atomicInteger != Int.MAX_VALUE) atomicInteger + 1 else 0
            workDatabase.t().a(Preference("next_alarm_manager_id", nextId.toLong()))
            // Returns the value read before the increment, so the first call on an empty store
            // hands out 0 and stores 1.
            atomicInteger
        }
        8 -> {
            JavaScriptReplyProxyImpl(target as JsReplyProxyBoundaryInterface)
        }
        9 -> {
            LottieResult(target as LottieComposition)
        }
        10 -> {
            val realPushClient = target as RealPushClient
            val fcmToken = realPushClient.q
            val memberType = realPushClient.r
            val builder = TokenRequester.e.builder()
            builder.c = realPushClient.p
            builder.a = realPushClient.n
            builder.b = fcmToken
            builder.d = memberType
            // The builder values copied from p and from q must both be non-null, otherwise the
            // call throws IllegalArgumentException before any requester is built.
            if (builder.c == null) {
                throw IllegalArgumentException("OkHttpClient not set")
            }
            if (builder.b == null) {
                throw IllegalArgumentException("Exchange Token not set")
            }
            val requester = TokenRequester(builder)
            val tokenResult = requester.accessToken
            // Any member type other than MEMBER, null included, gets the token prefixed with
            // "Bearer ", while MEMBER gets the raw token.
            if (realPushClient.r != MemberType.MEMBER) {
                UtilityAdapter.concatStrings("Bearer ", tokenResult)
            } else {
                tokenResult
            }
        }
        11 -> (target as RemoteConfigComponent).getDefault()
        12 -> {
            val richPushNotification = target as RichPushNotification
            val mediaUrl = richPushNotification.c
            var rivImageAvailable2 = false
            // With no media URL the result stays false and no request is made.
            if (mediaUrl != null) {
                rivImageAvailable2 = try {
                    // setFollowRedirects is a static switch, so it affects every HttpURLConnection
                    // in the process, not only this probe.
                    HttpURLConnection.setFollowRedirects(true)
                    val okHttpClient = (URL(mediaUrl).openConnection() as HttpURLConnection).apply {
                        requestMethod = "HEAD"
                        connectTimeout = 500
                    }
                    // Only a 200 answer to the HEAD probe counts, after any redirects are
                    // followed; any other status, such as 404 or 204, yields false.
                    okHttpClient.responseCode == HttpURLConnection.HTTP_OK
                } catch (ex: Exception) {
                    RichPushComponentUtil.b.b(ex, "Invalid source url")
                    false
                }
            }
            rivImageAvailable2
        }
        13 -> TimeOutAsyncTask.c(target as TimeOutAsyncTask)
        14 -> UnclosedAdDetector.b(target as UnclosedAdDetector)
        15 -> {
            val impl = WebViewRenderProcessImpl()
            impl.a = target as WebViewRendererBoundaryInterface
            impl
        }
        16 -> com.valvilio.gap.ads.client.api.service.HttpApiRequest.a(
            target as com.valvilio.gap.ads.client.api.service.HttpApiRequest
        )
        else -> com.valvilio.gap.ads.client.concurrent.TimeOutAsyncTask.b(
            target as com.valvilio.gap.ads.client.concurrent.TimeOutAsyncTask
        )
    }
}
