/*
 * Supplies the activity's default ViewModelProvider.Factory, read afresh from the activity on
 * every call.
 */
package jp.co.valvilio.slide.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FirstViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
