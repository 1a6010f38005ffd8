/*
 * Returns the activity's ViewModelStore, read at the moment of the call.
 */
package jp.co.valvilio.sps.web.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreInitializer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
