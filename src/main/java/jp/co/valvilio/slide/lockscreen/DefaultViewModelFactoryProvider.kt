/*
 * Returns the activity's default ViewModel factory on each call, usable wherever a function
 * producing a factory is expected.
 */
package jp.co.valvilio.slide.lockscreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
