/*
 * Base for platform fragment lifecycle callbacks on an Activity; WeakCollection calls go to the
 * supplied controller unless a subclass overrides them.
 */
package com.valvilio.android.ads.runa.internal.application.fragment

import android.app.Activity
import android.app.FragmentManager

internal abstract class ActivityFragmentCallbacks(
    protected val controller: WeakCollection<MessageSink>
) : FragmentManager.FragmentLifecycleCallbacks(), FragmentCallbacks<Activity>,
    WeakCollection<MessageSink> by controller
