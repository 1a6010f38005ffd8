/*
 * Returns the activity's default ViewModel factory, reading it at each call rather than capturing
 * it at construction.
 */
package jp.co.valvilio.slide.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
