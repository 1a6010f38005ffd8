/*
 * Supplies the activity's ViewModelStore, so ViewModels created through it are scoped to that
 * activity.
 */
package jp.co.valvilio.slide.webview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SecondViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
	}
}
