/*
 * AndroidX counterpart of the activity callbacks base for FragmentActivity, forwarding
 * WeakCollection calls to the supplied controller.
 */
package com.valvilio.android.ads.runa.internal.application.fragment

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

internal abstract class SupportFragmentCallbacks(
    protected val controller: WeakCollection<MessageSink>
) : FragmentManager.FragmentLifecycleCallbacks(), FragmentCallbacks<FragmentActivity>,
    WeakCollection<MessageSink> by controller
