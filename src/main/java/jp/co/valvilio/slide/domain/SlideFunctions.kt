/*
 * Collects Android helper extensions used across the app. They run a reachability check off the
 * main thread, reshape an ad list so RUNA ads become layout-specific entries, and build referral
 * URIs. Others dig Volley errors out of cause chains, serialize cookies, check connectivity and
 * installed packages, and collect flows only while a lifecycle is started. openCustomTab caches
 * its chosen browser on CustomTabsHelper and falls back to openUrl, which goes through
 * openInBrowser. The popup helpers all configure a PopupDialog.Builder and show it immediately.
 */
package jp.co.valvilio.slide.domain

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.analytics.ReferralAppModel
import com.valvilio.tech.mobile.analytics.utils.StringExtensions
import java.net.HttpCookie
import java.util.ArrayList
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.model.copy
import jp.co.valvilio.slide.common.remoteconfig.model.config.DynamicLinkMatchType
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseDynamicLinkInfo
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.util.CustomTabsHelper
import jp.co.valvilio.slide.feature.lockscreen.ReachabilityCheck
import jp.co.valvilio.slide.feature.lockscreen.ReachabilityResultHandler
import jp.co.valvilio.slide.service.ad.runa.WebCardInfo
import jp.co.valvilio.slide.service.ad.runa.WebCardInfo.DisplayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import unnamed.DismissAndFinishListener
import unnamed.LocalAdModifier
import kotlinx.coroutines.withTimeout

/**
 * Runs doInBackground on the IO dispatcher and hands its result, or any Exception, to the matching
 * callback on the main thread.
 */
fun asyncTask(
    doInBackground: ReachabilityCheck,
    onPostExecute: ReachabilityResultHandler,
    onError: (Any?) -> Any?
) {
    // A fresh scope is made on each call and no job is returned, so the work is tied to no
    // lifecycle and the caller cannot cancel it.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val result = doInBackground.invoke()
            // onPostExecute runs inside the try, so an Exception it throws is also routed to
            // onError.
            withContext(Dispatchers.Main) { onPostExecute.invoke(result) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { onError.invoke(e) }
        }
    }
}

/**
 * Non-RUNA ads pass through unchanged and in order. A RUNA ad is dropped when run is false or its
 * display mode is Unknown; otherwise it is replaced by entries chosen from the display mode of the
 * WebCardInfo built from its landing URL.
 */
fun List<SlideAdModel>.mergeRunaAds(run: Boolean): ArrayList<SlideAdModel> {
    return arrayListOf<SlideAdModel>().apply {
        this@mergeRunaAds.forEach { ad ->
            addAll(
                if (ad.adDetail.adType == AdType.RUNA_AD) {
                    if (run) {
                        // A null landing URL is passed as an empty string.
                        val model = WebCardInfo(ad.adDetail.landingPageUrl.orEmpty())

                        // Missing or non-SimpleWeb template data falls back to an empty SimpleWeb,
                        // so the copied ad always carries a template.
                        val simpleWeb = ad.adDetail.templateData as? TemplateData.SimpleWeb
                            ?: TemplateData.SimpleWeb(label = null, contentUrl = "", webviewClickAction = 0)

                        when (model.displayMode) {
                            // Banner: full-width web ad paired with its extension; Card: a card cell
                            DisplayMode.Banner -> {
                                // size is the size of the list being built, not the input. Parity
                                // places the banner on an even index: with [A,B,C] output, C is
                                // removed and re-added after the pair, giving [A,B,banner,ext,C];
                                // with [A,B], the result is [A,B,banner,ext].
                                val isEven = size % 2 == 0
                                val modifier = LocalAdModifier(simpleWeb, model, ad, 0)
                                listOf(
                                    ad.copy(modifier),
                                    SlideAdModel(localAdType = LocalAdType.EXTEND, adDetail = SlideAdDetailModel(fillerBody = "runa-ext"))
                                ) + if (isEven) {
                                    emptyList()
                                } else {
                                    // Move the previous ad behind the extension so the pair stays aligned
                                    listOf(removeAt(lastIndex))
                                }
                            }
                            // Card yields one modified copy, with no extension entry and no
                            // reordering.
                            DisplayMode.Card -> listOf(ad.copy(LocalAdModifier(simpleWeb, model, ad, 1)))
                            DisplayMode.Unknown -> emptyList()
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    listOf(ad)
                }
            )
        }
    }
}

/**
 * Returns null for an empty referrer. Otherwise the referrer is placed verbatim after the https
 * scheme as host and optional path, followed by ref, ref_acc and ref_aid query parameters.
 */
fun Context.buildReferralUri(referrer: String): Uri? {
    ReferralAppModel(packageName, 422, 1, "", "", null)
    return if (referrer.isNotEmpty()) {
        // ref carries the raw package name, while the two fixed values pass through
        // StringExtensions.encode.
        val query = "ref=$packageName" +
                "&ref_acc=" + with(StringExtensions) { 422.toString().encode() } +
                "&ref_aid=" + with(StringExtensions) { 1.toString().encode() }
        Uri.parse("https://$referrer?$query")
    } else {
        null
    }
}

/**
 * Searches the cause chain for a VolleyError. Starting at depth 0, it checks the throwable and at
 * most three causes, because recursion stops once depth reaches 3.
 */
fun findVolleyError(t: Throwable, depth: Int): VolleyError? = when {
    t is VolleyError -> t
    // takeIf stops a throwable that is its own cause from recursing forever.
    3 != depth -> t.cause?.takeIf { t != it }?.let { findVolleyError(it, depth + 1) }
    else -> null
}

/**
 * Peels ContextWrapper layers through baseContext until an Activity appears. It returns null when
 * the chain ends in a non-activity, non-wrapper context.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Decodes the response body as a JSON object with the platform default charset. Gson turns untyped
 * JSON numbers into Double. Any exception, including one from a missing response or from malformed
 * JSON, gives an empty map.
 */
fun VolleyError.parseVolleyErrorData(): Map<String, Any> {
    val typeToken = object : TypeToken<Map<String, Any>>() {}.type
    return try {
        Gson().fromJson(
            String(networkResponse.data),
            typeToken
        )
    } catch (ex: Exception) {
        mapOf()
    }
}

/**
 * Writes name=value, then optional Path, Max-Age and HttpOnly, then always a Domain attribute.
 * Every part ends with "; ", so the result has a trailing separator, e.g. "sid=x; Path=/;
 * Domain=<cookie domain>; ".
 */
fun HttpCookie.cookieToString(domain: String?): String {
    return buildString {
        append(name)
        append("=")
        append(value)
        append("; ")

        if (path != null) {
            append("Path=")
            append(path)
            append("; ")
        }
        // HttpCookie uses -1 for a session cookie, so that case omits Max-Age.
        if (maxAge != -1L) {
            append("Max-Age=")
            append(maxAge)
            append("; ")
        }
        if (isHttpOnly) {
            append("HttpOnly; ")
        }
        // A non-empty domain argument overrides the cookie's own domain.
        if (!domain.isNullOrEmpty()) {
            append("Domain=")
            append(domain)
            append("; ")
        } else {
            append("Domain=")
            append(getDomain())
            append("; ")
        }
    }
}

/**
 * True only when an active network exists and reports both INTERNET and VALIDATED, the latter
 * meaning the system confirmed real connectivity. No network or null capabilities gives false.
 */
fun Context.isInternetValidated(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork
    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

    val hasInternetCapability =
        networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    val hasValidatedCapability = networkCapabilities?.hasCapability(
        NetworkCapabilities.NET_CAPABILITY_VALIDATED
    ) == true
    return hasInternetCapability && hasValidatedCapability
}

/**
 * A package with no launch intent, or whose launch intent resolves to no activity, reads as not
 * installed.
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    return packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
        packageManager.resolveActivity(intent, 0)?.let { true } ?: false
    } ?: false
}

/**
 * The Boolean from openInBrowser is dropped, so the toast is the only sign of failure.
 */
fun Context.openUrl(url: String?) {
    val uri = Uri.parse(url)
    openInBrowser(uri)
}

/**
 * startActivity is only called after resolveActivity finds a handler. Otherwise a toast is shown
 * and false is returned.
 */
fun Context.openInBrowser(uri: Uri): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, uri)

    return packageManager.resolveActivity(intent, 0)?.let {
        startActivity(intent)
        true
    } ?: false.also {
        Toast.makeText(this, resources.getText(R.string.no_available_browser), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Collects while the owner is at least STARTED. Collection is cancelled on stop and restarted on
 * the next start, so a cold flow runs again, and the job ends when the owner is destroyed.
 */
fun <T> Flow<T>.observe(lifecycleOwner: LifecycleOwner, collector: FlowCollector<T>) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@observe.collect(collector)
        }
    }
}

/**
 * The whole repeatOnLifecycle loop, and with it collection, runs in immediateMainDispatcher rather
 * than in lifecycleScope's default dispatcher.
 */
fun <T> Flow<T>.observeImmediate(
    lifecycleOwner: LifecycleOwner,
    collector: FlowCollector<T>,
    immediateMainDispatcher: CoroutineDispatcher
) {
    lifecycleOwner.lifecycleScope.launch {
        withContext(immediateMainDispatcher) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@observeImmediate.collect(collector)
            }
        }
    }
}

/**
 * Picks a Custom Tabs capable package once, caches it on CustomTabsHelper, and opens url in a tab
 * bound to it. With no such package it falls back to openUrl. A null result is cached too, so the
 * search repeats on every call while none is found.
 */
fun Activity.openCustomTab(url: String) = CustomTabsHelper.let { helper ->
    @Suppress("NAME_SHADOWING")
    var packageName = helper.packageName

    if (packageName == null) {
        val packageManager = packageManager
        val activityIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.example.com")
        )
        val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }

        // Each activity that handles the view intent is probed for a Custom Tabs service, keeping
        // query order, so index 0 is the first capable package.
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // No capable package gives null. The default handler is kept only if it exists, supports
        // Custom Tabs and no specialized handler is found; otherwise index 0 wins. E.g. default B
        // with capable list [A,B] and no specialized handler gives B, while an empty default gives
        // A.
        packageName = if (packagesSupportingCustomTabs.isEmpty()) {
            null
        } else if (TextUtils.isEmpty(defaultViewHandlerPackageName)
            || run {
                // A handler declaring data authorities and paths is a specialized (non-browser) handler
                try {
                    val handlers = packageManager.queryIntentActivities(
                        activityIntent,
                        PackageManager.GET_RESOLVED_FILTER
                    )
                    handlers.any { info ->
                        val filter = info.filter
                        filter != null && filter.countDataAuthorities() != 0
                                && filter.countDataPaths() != 0 && info.activityInfo != null
                    }
                } catch (e: RuntimeException) {
                    Timber.tag("CustomTabsHelper").w("Runtime exception while getting specialized handlers")
                    false
                }
            }
            || !packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            packagesSupportingCustomTabs[0]
        } else {
            defaultViewHandlerPackageName
        }

        helper.packageName = packageName
    }

    if (packageName != null) {
        // Setting the package on the built intent forces the tab into the chosen browser.
        CustomTabsIntent.Builder().build().also { it.intent.setPackage(packageName) }.launchUrl(this, Uri.parse(url))
    } else {
        openUrl(url)
    }
}

/**
 * Shows a non-cancelable popup with a fixed message and one cancel button label. Nothing happens
 * when the context wraps no Activity.
 */
fun Context.showCouponExplanation() {
    findActivity()?.let {
        PopupDialog.Builder(it).apply {
            templateType = TemplateType.COUPON_EXPLANATION

            message = "同様のクーポンキャンペーンが、繰り返し行われることがあります。" +
                    "表示されている打消し価格は、" +
                    "最新の販売価格であるため、" +
                    "今後変更になる可能性がございます。" +
                    "在庫切れ等によるお店や商品の販売状況に伴い、" +
                    "クーポン配信の途中停止の可能性がございます。" +
                    "ご利用の際は買い物かごで該当のクーポンをご指定ください。"

            cancelButtonText = "閉じる"
            cancelable = false
        }.build().show()
    }
}

fun Context.showMessage(message: String) {
}

fun Activity.showNetworkErrorDialog() {
    // A finishing activity gets no dialog.
    if (isFinishing) return
    PopupDialog.Builder(this).apply {
        bannerId = R.drawable.error_popup_network
        setPositiveButton(R.string.ok, DismissAndFinishListener(this@showNetworkErrorDialog, 4))
        setMessage(R.string.offline)
        // With both cancel flags off, the dialog can only be closed through its positive button.
        cancelable = false
        cancelOnTouchOutside = false

        templateType = TemplateType.ERROR
    }.build().show()
}

/**
 * Same flow as the network dialog, differing only in banner, message and the listener's number.
 */
fun Activity.showServerErrorDialog() {
    if (isFinishing) return
    PopupDialog.Builder(this).apply {
        bannerId = R.drawable.error_popup_server
        setPositiveButton(R.string.ok, DismissAndFinishListener(this@showServerErrorDialog, 3))
        setMessage(R.string.lucky_coin_error_server)
        cancelable = false
        cancelOnTouchOutside = false

        templateType = TemplateType.ERROR
    }.build().show()
}

/**
 * True when any entry matches by its type: prefix, substring, or a regex that must match the whole
 * url, not just part of it. Other types never match, and an empty list gives false. An invalid
 * pattern throws out of this function.
 */
fun List<FirebaseDynamicLinkInfo>.matchesDynamicLink(url: String): Boolean {
    return any {
        when (it.type) {
            DynamicLinkMatchType.STARTS -> url.startsWith(it.value)
            DynamicLinkMatchType.CONTAINS -> url.contains(it.value)
            DynamicLinkMatchType.REGEX -> Regex(it.value).matches(url)
            else -> false
        }
    }
}

/**
 * Returns true when called with no arguments, since all on an empty array is true.
 */
fun allTrue(vararg elements: Boolean) = elements.all { it }

/**
 * Suspends the caller until the lifecycle is destroyed, restarting collection on each start.
 */
internal suspend fun LifecycleOwner.observe(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(collector)
    }
}

/**
 * Unlike the Flow extension, only collection switches to coroutineContext, and it does so anew on
 * each start.
 */
internal suspend fun LifecycleOwner.observeImmediate(
    coroutineContext: CoroutineDispatcher, flow: Flow<Any?>, collector: FlowCollector<Any?>
) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        withContext(coroutineContext) {
            flow.collect(collector)
        }
    }
}
