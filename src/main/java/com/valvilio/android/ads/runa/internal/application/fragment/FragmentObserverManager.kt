/*
 * Finds which fragment of an Activity holds a given view, then passes error, warn and info
 * messages to a weakly held listener, but only when the message names that fragment. The
 * constructor requires an Activity context and picks a support mode from the Env flags and the
 * context type. It also registers the activity with the matching lifecycle observer.
 * registerListener resolves the view's fragment name, stores the listener and hands this manager
 * to the registrar through consume. unregisterListener clears the listener and passes this manager
 * to dispatch. The registered flag makes registration one-shot until unregisterListener resets it.
 */
package com.valvilio.android.ads.runa.internal.application.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.internal.util.containsView
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

internal class FragmentObserverManager(context: Context) : MessageSink {

    /**
     * Rejecting non-Activity contexts here is what lets the registrar setup below cast context
     * without checks.
     */
    init {
        if (context !is Activity) throw IllegalArgumentException("Context must be ActivityContext.")
    }

    private val supportActivityState = Env.data.supportActivityState

    /**
     * AndroidX wins only when its Env flag is set and the activity is a FragmentActivity; platform
     * fragments also need API 26 or higher, so the normal flag on API 25 gives NOT_SUPPORTED.
     */
    @SuppressLint("ObsoleteSdkInt")
    val supportType = when {
        supportActivityState.isAndroidX && context is FragmentActivity -> FragmentSupportMode.ANDROIDX
        supportActivityState.isNormal && 26 <= Build.VERSION.SDK_INT -> FragmentSupportMode.NORMAL
        else -> FragmentSupportMode.NOT_SUPPORTED
    }

    // Lifecycle observer matching the activity's fragment type; the activity is registered with it up front
    private val registrar: FragmentCallbacks<*> = when (supportType) {
        // For NOT_SUPPORTED the origin observer is kept without registering the activity;
        // registerListener and unregisterListener check isSupported first, so consume and dispatch
        // are not reached in that mode.
        FragmentSupportMode.ANDROIDX -> XFragmentLifecycleObserver.also { it.register(context as FragmentActivity) }
        FragmentSupportMode.NORMAL -> OriginFragmentLifecycleObserver.also { it.register(context as Activity) }
        else -> OriginFragmentLifecycleObserver
    }

    /**
     * Held weakly so this manager does not keep the listener alive; null before registration and
     * after unregisterListener, and messages are then dropped.
     */
    private var listenerRef: WeakReference<MessageSink>? = null
    /**
     * Java class name of the fragment holding the registered view; it is the filter for error,
     * warn and info, and registerListener overwrites it even with a blank result.
     */
    var fragmentName = ""
        private set
    private var registered: Boolean = false

    /**
     * Keeps fragments that have a view, then recurses into those fragments' children, so each
     * level precedes its children and a viewless fragment drops its whole subtree; for top level
     * [A with view, B without] and A's child C with view, the result is [A, C].
     */
    private fun collectVisibleFragments(sourceFragment: List<Fragment>?): List<Fragment> {
        if (sourceFragment.isNullOrEmpty()) {
            return emptyList()
        } else {
            val visibleFragments = sourceFragment.filter {
                // Only reached in NORMAL mode, which supportType limits to API 26 and above.
                @SuppressLint("NewApi")
                run { it.view } != null
            }.toList()
            return visibleFragments + collectVisibleFragments(visibleFragments.map {
                @SuppressLint("NewApi")
                run { it.childFragmentManager }.fragments
            }.flatten())
        }
    }

    /**
     * AndroidX twin of collectVisibleFragments, with the same level-by-level order and the same
     * pruning of viewless fragments.
     */
    private fun collectVisibleSupportFragments(sourceFragment: List<androidx.fragment.app.Fragment>?): List<androidx.fragment.app.Fragment> {
        if (sourceFragment.isNullOrEmpty()) {
            return emptyList()
        } else {
            val visibleFragments =
                sourceFragment.filter { run { it.view } != null }.toList()
            return visibleFragments + collectVisibleSupportFragments(visibleFragments.map { run {
                it.childFragmentManager
            }.fragments }.flatten())
        }
    }

    // When several fragments contain the view, the last (innermost) one wins
    private fun findFragmentForView(view: View, activity: Activity): Fragment? =
        collectVisibleFragments(activity.fragmentManager.fragments)
            .filter {
                // A fragment matches when its root view contains the target; since parents come
                // before children, the last match is the deepest one.
                @SuppressLint("NewApi")
                val targetView = run { it.view }
                targetView?.let { fragmentView -> fragmentView.containsView(view) } ?: false
            }
            .let {
                // Both non-empty branches return the last element; no match gives null.
                when {
                    2 <= it.size -> it.last()
                    it.size == 1 -> it.first()
                    else -> null
                }
            }

    /**
     * Same search as findFragmentForView over the support fragment manager.
     */
    private fun findSupportFragmentForView(
        view: View,
        activity: FragmentActivity
    ): androidx.fragment.app.Fragment? =
        collectVisibleSupportFragments(activity.supportFragmentManager.fragments)
            .filter {
                val targetView = run { it.view }
                targetView?.let { fragmentView -> fragmentView.containsView(view) } ?: false
            }
            .let {
                when {
                    2 <= it.size -> it.last()
                    it.size == 1 -> it.first()
                    else -> null
                }
            }

    /**
     * Inside this extension, context is the view's own context, because the constructor parameter
     * is not a property; any exception, including a failed cast, is tracked and yields an empty
     * name, as does NOT_SUPPORTED or no match.
     */
    private fun View.findBelongFragmentName(): String = try {
        when (supportType) {
            FragmentSupportMode.ANDROIDX -> findSupportFragmentForView(
                this,
                context as FragmentActivity
            )?.javaClass?.name
            FragmentSupportMode.NORMAL -> findFragmentForView(
                this,
                context as Activity
            )?.javaClass?.name
            FragmentSupportMode.NOT_SUPPORTED -> null
        }.orEmpty()
    } catch (e: Exception) {
        Track.error("", "", "FragmentObserverManager|View.findBelongFragmentName", e)
        ""
    }

    /**
     * Public entry to the lookup, which never throws and returns "" when nothing is found.
     */
    fun getBelongFragmentName(view: View): String = view.findBelongFragmentName()

    /**
     * Probes registration by unregistering the view's activity and, if that returned true,
     * registering it again, so the observer's state is restored and its unregister result becomes
     * the answer; targetView.context must be the activity itself.
     */
    fun isFragmentRegisteredFor(targetView: View): Boolean =
        when (supportType) {
            FragmentSupportMode.ANDROIDX -> (targetView.context as FragmentActivity).let { activity ->
                XFragmentLifecycleObserver.unregister(activity)
                    .also { if (it) XFragmentLifecycleObserver.register(activity) }
            }
            FragmentSupportMode.NORMAL -> (targetView.context as Activity).let { activity ->
                OriginFragmentLifecycleObserver.unregister(activity)
                    .also { if (it) OriginFragmentLifecycleObserver.register(activity) }
            }
            FragmentSupportMode.NOT_SUPPORTED -> false
        }

    /**
     * Forwards only messages whose name equals fragmentName, and swallows exceptions from the
     * listener; before registration an empty name can pass, but listenerRef is null so nothing is
     * sent.
     */
    override fun error(fragmentName: String) {
        if (fragmentName == this@FragmentObserverManager.fragmentName)
            try {
                listenerRef?.get()?.error(fragmentName)
            } catch (e: Exception) {
            }
    }

    /**
     * Same name filter and exception swallowing as error.
     */
    override fun warn(fragmentName: String) {
        if (fragmentName == this@FragmentObserverManager.fragmentName)
            try {
                listenerRef?.get()?.warn(fragmentName)
            } catch (e: Exception) {
            }
    }

    /**
     * Same name filter and exception swallowing as error.
     */
    override fun info(fragmentName: String) {
        if (fragmentName == this@FragmentObserverManager.fragmentName)
            try {
                listenerRef?.get()?.info(fragmentName)
            } catch (e: Exception) {
            }
    }

    /**
     * Returns true only when supported, not yet registered and the view resolves to a non-blank
     * fragment name; registered is set only after consume returns, so if consume throws the error
     * is tracked and false is returned with listenerRef already set.
     */
    fun registerListener(targetView: View, listener: MessageSink): Boolean {
        if (isSupported && !registered)
            try {
                targetView.findBelongFragmentName().let { name ->
                    fragmentName = name
                    if (name.isNotBlank()) {
                        listenerRef = WeakReference(listener)
                        registrar.consume(this@FragmentObserverManager)
                        registered = true
                        return true
                    } else {
                        return false
                    }
                }
            } catch (e: Exception) {
                Track.error("", "", "FragmentObserverManager|registerListener", e)
            }
        return false
    }

    /**
     * Returns true whenever the mode is supported, even if nothing was registered; fragmentName is
     * kept, but with listenerRef cleared no message is delivered.
     */
    fun unregisterListener(): Boolean {
        if (isSupported) {
            listenerRef = null
            registrar.dispatch(this@FragmentObserverManager)
            registered = false
            return true
        } else {
            return false
        }
    }

    /**
     * True for ANDROIDX and NORMAL.
     */
    private val isSupported get() = supportType != FragmentSupportMode.NOT_SUPPORTED
}
