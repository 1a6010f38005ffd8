package jp.co.valvilio.slide.lockscreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to the activity's default extras when no producer is given
class CreationExtrasProvider(private val activity: ComponentActivity) : Function0<CreationExtras> {

    private val extrasProducer: (() -> CreationExtras?)? = null

    /**
     * This is evaluated on every call rather than fixed when the provider is built.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
