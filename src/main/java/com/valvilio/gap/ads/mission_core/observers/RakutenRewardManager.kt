/*
 * Connects a screen's lifecycle to the reward SDK module. Building the observer registers it with
 * the owner's lifecycle and points the shared CoroutineScopeProvider at that owner's
 * lifecycleScope. After that, create, start, resume and destroy events are forwarded to
 * RewardSDKActivityModule. The activity is held only weakly, so forwarded calls can get null once
 * it is collected. The scope check runs again in onStart because the provider is shared through
 * ServiceLocator, and another owner bound later can take it over.
 */
package com.valvilio.gap.ads.mission_core.observers

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import java.lang.ref.WeakReference

class RakutenRewardManager {
    companion object {
        fun bindRakutenRewardIn(
            lifecycleOwner: LifecycleOwner,
            activity: Activity
        ) {
            // The instance is not kept here. Its init registers it with the owner's lifecycle.
            RakutenRewardObserver(activity, lifecycleOwner)
        }

        @ExcludeJacocoGeneratedReport
        class RakutenRewardObserver(activity: Activity, private val lifecycleOwner: LifecycleOwner) :
            LifecycleObserver {
            /**
             * A weak reference keeps this observer from holding the activity alive. get() returns
             * null after the activity is collected.
             */
            private val activityRef: WeakReference<Activity> = WeakReference(activity)

            /**
             * addObserver replays events up to the owner's current state, so onCreate and onStart
             * can run inside this init before the scope is assigned.
             */
            init {
                // Observe the owner's lifecycle and share its coroutine scope with the SDK
                lifecycleOwner.lifecycle.addObserver(this)
                val scopeProvider =
                    ServiceLocator.appContainer.getProvider(CoroutineScopeProvider::class.java)
                val newScope = lifecycleOwner.lifecycleScope
                if (scopeProvider.scope != newScope) {
                    scopeProvider.scope = newScope
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                val scopeProvider =
                    ServiceLocator.appContainer.getProvider(CoroutineScopeProvider::class.java)
                val newScope = lifecycleOwner.lifecycleScope
                // This claims the shared scope back whenever this owner starts, for example on
                // returning from another bound screen.
                if (scopeProvider.scope != newScope) {
                    scopeProvider.scope = newScope
                }
                // This may pass null if the activity has been collected.
                RewardSDKActivityModule.onActivityStart(activityRef.get())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // Unlike the other handlers, this skips the call entirely when the activity is
                // gone.
                activityRef.get()?.let { activity ->
                    RewardSDKActivityModule.onActivityCreate(activity)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                RewardSDKActivityModule.onActivityResume(activityRef.get())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                RewardSDKActivityModule.onActivityDestroy()
            }
        }
    }
}
