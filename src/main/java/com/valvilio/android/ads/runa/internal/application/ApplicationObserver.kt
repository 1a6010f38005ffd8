/*
 * Receives Activity lifecycle callbacks and forwards them to listeners grouped per activity
 * instance. On first access, init decodes a '#'-separated config, builds a host object through a
 * reflected factory method, and loads a class by name. It then calls a reflected unregister method
 * and a reflected register method on that host, passing itself. It stays enabled only if that
 * register call succeeds. Listeners sit in inner maps keyed by the activity's key, so each
 * callback finds its activity's listeners from the Activity it receives. Destroy forwards the
 * event first and then drops that activity's whole map.
 */
package com.valvilio.android.ads.runa.internal.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.internal.util.ReflectionHelper
import com.valvilio.android.ads.runa.internal.util.StringDecoder
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal object ApplicationObserver : Application.ActivityLifecycleCallbacks {

  private var observerClass: Class<*>? = null
  /**
   * The outer key comes from keyFor and the inner key is the listener's hashCode, so two listeners
   * with equal hash codes overwrite each other. Weak references mean a collected listener shows up
   * later as a null referent.
   */
  private val listenersByKey = ConcurrentHashMap<String, ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>>()
  /**
   * Gates register, detachListener and the reflected register/unregister calls. After init it is
   * true only when registerCallbacks succeeded.
   */
  private var enabled = true

  private val config: Array<String>
  private val observer: Any?

  init {
    enabled = true
    // An empty decode result becomes an empty array, which leaves observer null and skips every
    // indexed read of config below.
    config = StringDecoder.decode(encodedConfig).ifEmpty { null }?.split("#")?.toTypedArray() ?: arrayOf()

    // Calls the factory method named by config entries 0 and 1. Its result, or null, is the host
    // object that the reflected register and unregister calls later run on.
    observer = if (config.isNotEmpty()) {
      ReflectionHelper.findPublicMethod(
        config[INDEX_FACTORY_CLASS],
        config[INDEX_FACTORY_METHOD]
      )?.let { (cls, method) ->
        with(ReflectionHelper) { cls.invokeOnNewInstance(method) }
      }
    } else null
    if (observer != null) {
      try {
        // The loaded class is used only as the parameter type when the register and unregister
        // methods are looked up by name.
        observerClass = ThreadDispatcher.getCurrentThread().contextClassLoader.loadClass(config[INDEX_LOADER_CLASS])
      } catch (e: Exception) {
        enabled = false
        Logger.error("Could not use Observer.", e)
        Track.error("", "", "ApplicationObserver|init", e)
        observerClass = null
      } finally {
        // Runs even after a failed load. In that case enabled is already false, so both calls
        // return false and the observer stays disabled. Otherwise any earlier registration is
        // removed before registering again.
        unregisterCallbacks()
        enabled = registerCallbacks()
      }
    } else {
      enabled = false
      observerClass = null
      Logger.warn("Could not launch an observer.")
      Track.error("", "", "ApplicationObserver|init", null, "mApplication is null.")
    }
  }

  private fun registerCallbacks(): Boolean {
    if (!enabled) {
      return false
    }
    // Looks up the method named by config entry 3, taking the loaded class, and invokes it on the
    // host with this object. A null host or any reflection error gives false.
    return try {
      observer?.run {
        javaClass
          .getMethod(config[INDEX_REGISTER_METHOD], observerClass)
          .invoke(this, this@ApplicationObserver)
        true
      } ?: false
    } catch (e: Exception) {
      Track.error("", "", "ApplicationObserver|registerActivityLifecycleCallbacks", e)
      false
    }
  }

  private fun unregisterCallbacks(): Boolean {
    if (!enabled) {
      return false
    }

    return try {
      observer?.run {
        javaClass
          .getMethod(config[INDEX_UNREGISTER_METHOD], observerClass)
          .invoke(this, this@ApplicationObserver)
        true
      } ?: false
    } catch (e: Exception) {
      Track.error("", "", "ApplicationObserver|unregisterActivityLifecycleCallbacks", e)
      false
    }
  }

  private fun keyFor(context: Context): String {
    // Example: a MainActivity instance with hash code 12345 gives "MainActivity:12345", so two
    // instances of one class get separate keys.
    return "${context.javaClass.simpleName}:${context.hashCode()}"
  }

  /**
   * Rejects non-Activity contexts before checking enabled, so it throws even while disabled.
   * Detaching first keeps one entry per listener.
   */
  fun register(activityContext: Context, listener: AppLifecycleCallbacks): ApplicationObserver {
    if (activityContext !is Activity) throw IllegalArgumentException("'activityContext' must be Activity instance.")
    if (!enabled) return this
    detachListener(activityContext, listener)
    addListener(keyFor(activityContext), listener)
    return this
  }

  fun detachListener(activityContext: Context, listener: AppLifecycleCallbacks): ApplicationObserver {
    if (activityContext !is Activity) throw IllegalArgumentException("'activityContext' must be Activity instance.")
    if (!enabled) return this
    removeListener(keyFor(activityContext), listener)
    return this
  }

  /**
   * Unlike register, this and unlisten accept any Context and ignore enabled.
   */
  fun listen(context: Context, listener: AppLifecycleCallbacks): ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>? {
    return addListener(keyFor(context), listener)
  }

  fun unlisten(context: Context, listener: AppLifecycleCallbacks): Boolean {
    return removeListener(keyFor(context), listener)
  }


  /**
   * Creates the inner map on first use. It returns what put returned: null for a new key,
   * otherwise the same inner map.
   */
  fun addListener(key: String, listener: AppLifecycleCallbacks): ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>? {
    return synchronized(listenersByKey) {
      var listeners = listenersByKey[key]
      if (listeners == null) listeners = ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>()
      listeners[listener.hashCode()] = WeakReference(listener)
      listenersByKey.put(key, listeners)
    }
  }

  /**
   * Returns true whenever the key has a map, even if this listener was not in it.
   */
  fun removeListener(key: String, listener: AppLifecycleCallbacks): Boolean {
    return try {
      synchronized(listenersByKey) {
        listenersByKey[key]?.let {
          it.remove(listener.hashCode())
          listenersByKey.put(key, it)
          true
        } ?: false
      }
    } catch (e: Throwable) {
      false
    }
  }

  private fun removeListeners(key: String): ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>? {
    return synchronized(listenersByKey) { listenersByKey.remove(key) }
  }

  fun getListeners(key: String): ConcurrentHashMap<Int, WeakReference<AppLifecycleCallbacks>>? {
    return try {
      listenersByKey[key]
    } catch (e: Exception) {
      Track.error("", "", "ApplicationObserver|get", e)
      null
    }
  }

  fun isEnabled() = enabled

  /**
   * startedCount rises on each start and falls on each stop. changingConfigurations holds the flag
   * of the last stopped activity.
   */
  var startedCount = 0
  var changingConfigurations = false

  /**
   * Each listener's referent, possibly null, is passed to call. A NullPointerException from one
   * listener is swallowed so iteration continues. The finally block runs action even if iteration
   * throws, and any other failure is reported under funcName.
   */
  private fun dispatch(
    activity: Activity,
    funcName: String,
    call: (AppLifecycleCallbacks?) -> Unit,
    action: ((key: String) -> Unit)? = null
  ) {
    try {
      val key = keyFor(activity)
      try {
        getListeners(key)?.entries?.forEach {
          try {
            call(it.value.get())
          } catch (ex: NullPointerException) {
            // a failing listener does not stop the others
          }
        }
      } finally {
        action?.invoke(key)
      }
    } catch (e: Throwable) {
      Track.error("", "", "ApplicationObserver|$funcName", e)
    }
  }

  override fun onActivityPaused(activity: Activity) {
    activity.localClassName
    // A pause reaches listeners as onStop.
    dispatch(activity, funcName = "onActivityPaused", call = PauseListenerAction)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    activity.localClassName
  }

  override fun onActivityDestroyed(activity: Activity) {
    activity.localClassName
    // A destroy reaches listeners as onPause, after which UnregisterKeyAction removes the
    // activity's whole listener map.
    dispatch(activity, funcName = "onActivityDestroyed", call = DestroyListenerAction, action = UnregisterKeyAction)
  }

  override fun onActivityResumed(activity: Activity) {
    activity.localClassName
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    activity.localClassName
  }

  override fun onActivityStarted(activity: Activity) {
    activity.localClassName
    // A start reaches each live listener as onResume. Here, unlike in dispatch, a listener's
    // exception is not caught.
    startedCount++
    getListeners(keyFor(activity))?.forEach { it.value.get()?.onResume() }
  }

  override fun onActivityStopped(activity: Activity) {
    activity.localClassName
    startedCount--
    changingConfigurations = activity.isChangingConfigurations
    // A stop reaches each live listener as onStart.
    getListeners(keyFor(activity))?.forEach { it.value.get()?.onStart() }
  }


  private const val INDEX_FACTORY_CLASS = 0
  private const val INDEX_FACTORY_METHOD = 1
  private const val INDEX_LOADER_CLASS = 2
  /**
   * Indexes into config. Register and unregister method names sit at 3 and 4.
   */
  private const val INDEX_UNREGISTER_METHOD = 4
  private const val INDEX_REGISTER_METHOD = 3
  private const val encodedConfig =
    "0d8fe38fe9dfa5bd5fd40a68bfca466fbbc05ea12c0f056e7e88ab919a3cdf86a1f9b38090143047a186b6e9efdc8c3c85c05d45a91d549ce23b5b34a38f743171cd1b263b29b474c12ff3b5e8cf545c66329eac5f9c260b34a1ece5ee4a1874f9ca603c1757f1618b7343dd739a2dd38db420e98dda7837bd0de88ab15011a09d265575fee8a699d48ae00c74e2172380ccce5648be742805db80447406a04845e6780caee5a8a13abcb020b1fd324f"

  /**
   * Passed as dispatch's action, so it runs after the destroy callbacks and also when they fail.
   */
  private object UnregisterKeyAction : (String) -> Unit {
    override fun invoke(key: String) {
      removeListeners(key)
    }
  }

  private object PauseListenerAction : (AppLifecycleCallbacks?) -> Unit {
    override fun invoke(listener: AppLifecycleCallbacks?) {
      listener?.onStop()
    }
  }

  private object DestroyListenerAction : (AppLifecycleCallbacks?) -> Unit {
    override fun invoke(listener: AppLifecycleCallbacks?) {
      listener?.onPause()
    }
  }
}
