/*
 * Base Application that installs MultiDex when its base context is attached and initializes
 * Firebase during onCreate.
 */
package jp.co.valvilio.slide

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.google.firebase.FirebaseApp

open class MultiDexApplication : Application() {

    /**
     * Final so subclasses cannot skip the MultiDex install, which runs after super has attached
     * the context.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
