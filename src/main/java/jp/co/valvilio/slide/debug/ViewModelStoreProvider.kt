/*
 * Returns the activity's ViewModelStore, reading it at each call rather than capturing it at
 * construction.
 */
package jp.co.valvilio.slide.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
