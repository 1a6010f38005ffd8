/*
 * Supplies CreationExtras for ViewModel creation, falling back to the activity's default creation
 * extras when no producer is set.
 */
package jp.co.valvilio.slide.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SecondViewModelExtras(private val activity: ComponentActivity) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
