/*
 * Holds SDK-internal helpers for UI code: opening a partner-app deeplink or its Play Store page,
 * collecting a Flow while a lifecycle owner is started, and showing a server error dialog. Other
 * helpers map between internal and public ad and theme types and read the compose flag resource.
 * openDeeplink and startIntentOrToast fall back to the same short no-available-app toast when no
 * activity resolves the intent.
 */
package jp.co.valvilio.sps.web.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.R.string
import jp.co.valvilio.sps.web.common.PopupDialog
import jp.co.valvilio.sps.web.common.R.drawable
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.common.ThemeTypeInternal
import jp.co.valvilio.sps.web.compose.R.bool
import jp.co.valvilio.sps.web.di.SdkDependencyContainer
import jp.co.valvilio.sps.web.model.ads.LockAdLabelType
import jp.co.valvilio.sps.web.model.ads.LockAdLabelTypeInternal
import jp.co.valvilio.sps.web.model.ads.LockAdModel
import jp.co.valvilio.sps.web.model.ads.LockAdModelInternal
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorActionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The deeplink is fired as ACTION_VIEW only when the partner package has a launch intent that
 * resolves; otherwise the Play Store listing is opened. The click is tracked in both branches,
 * even when only a toast was shown.
 */
internal fun openDeeplink(context: Context, deeplink: String, clientPlatform: String): Unit = with(context) {
    // Open the deeplink if the target app is installed
    val launchIntent = packageManager.getLaunchIntentForPackage("com.example.partnerapp")
    if (launchIntent != null &&
        packageManager.resolveActivity(
            launchIntent,
            0
        ) != null
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this,
                resources.getText(string.no_available_app),
                Toast.LENGTH_SHORT
            ).show()
        }
    } else { // open google play store
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.partnerapp")
        // Pinning the vending package means that, if that app is absent, the intent does not
        // resolve and startIntentOrToast shows the toast rather than opening a browser.
        intent.setPackage("com.android.vending")
        startIntentOrToast(this, intent)
    }
    ScreenSdk.INSTANCE.trackBehavior(clientPlatform, BehaviorAction.DeeplinkSpsClick(BehaviorActionData.DeeplinkClick(deeplink)))
}

/**
 * repeatOnLifecycle starts a new collect each time the owner reaches STARTED and cancels it when
 * the owner drops below STARTED. The outer launch ends when lifecycleScope is cancelled.
 */
internal fun <T> Flow<T>.observe(activity: LifecycleOwner, collector: FlowCollector<T>) {
    val lifecycleOwner = activity
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@observe.collect(collector)
        }
    }
}

/**
 * Returns without showing anything if the activity is already finishing. Any dismissal of the
 * dialog, including the OK button, finishes the activity, and touches outside the dialog do not
 * cancel it.
 */
internal fun showServerErrorPopup(activity: Activity): Unit = with(activity) {
    if (isFinishing) {
        return
    }
    val popup = PopupDialog.Builder(this).apply {
        bannerId = drawable.error_popup_server
        adaptiveIcon = false
        setOkButton(string.ok) { dialog, _ ->
            dialog?.dismiss()
        }
        message = resources.getString(string.server_error_message)
        cancelOnTouchOutside = false
        templateType = TemplateType.ERROR
    }.build()
    popup.setOnDismissListener {
        finish()
    }
    popup.showDialog()
}

internal fun LockAdModelInternal.toLockAdModel(): LockAdModel {
    return LockAdModel(
        id = id,
        linkUrl = linkUrl,
        pointValue = pointValue,
        imageUrl = imageUrl,
        labelType = when (this.labelType) {
            LockAdLabelTypeInternal.TEXT -> LockAdLabelType.TEXT
            LockAdLabelTypeInternal.POINT -> LockAdLabelType.POINT
        },
        label = label,
        title = title,
        body = body,
        like = like,
        likeCount = likeCount,
        serverTracking = serverTracking
    )
}

/**
 * A few names differ between the pairs, e.g. EAGLES maps to EAGLE and EAGLES_TEAM maps to
 * EAGLE_TEAM.
 */
internal fun ThemeType.toThemeTypeInternal(): ThemeTypeInternal = when (this) {
    ThemeType.NONE -> ThemeTypeInternal.NONE
    ThemeType.SIMPLE -> ThemeTypeInternal.SIMPLE
    ThemeType.PANDA -> ThemeTypeInternal.PANDA
    ThemeType.EAGLES -> ThemeTypeInternal.EAGLE
    ThemeType.VISSEL -> ThemeTypeInternal.VISSEL
    ThemeType.EAGLES_TEAM -> ThemeTypeInternal.EAGLE_TEAM
    ThemeType.VISSEL_TEAM -> ThemeTypeInternal.VISSEL_TEAM
    ThemeType.DARK -> ThemeTypeInternal.DARK
    ThemeType.VAMPIRE -> ThemeTypeInternal.VAMPIRE
    ThemeType.TITAN -> ThemeTypeInternal.TITAN
    ThemeType.JUJUTSU -> ThemeTypeInternal.JUJUTSU
}

internal fun startIntentOrToast(context: Context, intent: Intent) {
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, context.resources.getText(string.no_available_app), Toast.LENGTH_SHORT)
            .show()
    }
}

/**
 * Any failure while reading the resource, such as a missing bool, yields false.
 */
internal fun isComposeEnabled(context: Context) = runCatching { context.resources.getBoolean(bool.use_compose) }.getOrDefault(false)

/**
 * Reads ScreenSdk's container on every access instead of caching it here.
 */
internal val dependencyContainer: SdkDependencyContainer
    get() = ScreenSdk.sdkDependencyContainer
