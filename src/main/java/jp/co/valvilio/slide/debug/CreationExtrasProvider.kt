/*
 * Supplies ViewModel creation extras, using extrasProducer when it is set and falling back to the
 * activity's default extras when it is null.
 */
package jp.co.valvilio.slide.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val activity: ComponentActivity
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
