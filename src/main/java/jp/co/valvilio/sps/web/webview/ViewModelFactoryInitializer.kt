/*
 * Returns the activity's default ViewModel factory, read at the moment of the call.
 */
package jp.co.valvilio.sps.web.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryInitializer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
