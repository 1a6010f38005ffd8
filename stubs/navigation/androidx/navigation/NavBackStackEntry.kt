// Stand-in for androidx.navigation.NavBackStackEntry (androidx.navigation 2.8, not served by Maven Central):
// one entry of the back stack, with its own lifecycle, ViewModelStore and saved state, so that view models
// (hiltViewModel / viewModel) are scoped to the destination while it stays on the stack.
package androidx.navigation

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import java.util.UUID

class NavBackStackEntry internal constructor(
    private val context: Context?,
    val destination: NavDestination,
    val arguments: Bundle?,
    val id: String = UUID.randomUUID().toString()
) : LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory, SavedStateRegistryOwner {
    private val registry = LifecycleRegistry(this)
    private val savedStateController = SavedStateRegistryController.create(this)
    override val viewModelStore = ViewModelStore()
    internal var hostLifecycleState = Lifecycle.State.CREATED
        set(value) { field = value; updateState() }
    internal var maxLifecycle = Lifecycle.State.INITIALIZED
        set(value) { field = value; updateState() }

    init {
        savedStateController.performAttach()
        savedStateController.performRestore(null)
        enableSavedStateHandles()
    }

    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry: SavedStateRegistry get() = savedStateController.savedStateRegistry

    val savedStateHandle: SavedStateHandle by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                HandleHolder(extras.createSavedStateHandle()) as T
        })[HandleHolder::class.java].handle
    }

    private class HandleHolder(val handle: SavedStateHandle) : ViewModel()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        SavedStateViewModelFactory(context?.applicationContext as? Application, this, arguments)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            (context?.applicationContext as? Application)?.let { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, it) }
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@NavBackStackEntry)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@NavBackStackEntry)
            arguments?.let { set(DEFAULT_ARGS_KEY, it) }
        }

    private fun updateState() {
        if (maxLifecycle == Lifecycle.State.DESTROYED) {
            if (registry.currentState != Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.DESTROYED
            viewModelStore.clear()
            return
        }
        registry.currentState = minOf(maxLifecycle, hostLifecycleState).coerceAtLeast(Lifecycle.State.CREATED)
    }

    override fun toString(): String = "NavBackStackEntry($id) ${destination.route}"
}
