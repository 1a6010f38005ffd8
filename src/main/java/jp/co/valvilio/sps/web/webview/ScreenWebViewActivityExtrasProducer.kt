package jp.co.valvilio.sps.web.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Wraps a [ComponentActivity] to provide a [CreationExtras] producer that falls back to the activity's default if no
 * extras producer was provided.
 */
internal class ScreenWebViewActivityExtrasProducer(
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    @Suppress("CanBePrimaryConstructorProperty")
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * Uses the producer's extras when one is set, otherwise the activity's default view-model
     * creation extras.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
