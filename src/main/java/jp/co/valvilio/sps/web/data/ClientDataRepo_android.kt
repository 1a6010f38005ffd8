/*
 * Supplies the Android implementation of ClientDataRepo as a lazily built anonymous object. It
 * reads the package info, OS release, API level and secure Android ID once and keeps them for the
 * life of the process.
 */
package jp.co.valvilio.sps.web.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import jp.co.valvilio.sps.web.ScreenSdk

/**
 * Built once on first read; ScreenSdk.appContext is read at that moment, so it must be set by
 * then.
 */
private val clientDataRepoLazy = lazy {
    object : ClientDataRepo() {

        val context: Context = ScreenSdk.appContext

        override val appPackageName: String = context.packageName

        override val appVersionName: String? = context.packageManager.getPackageInfo(appPackageName, 0).versionName

        override val appVersionCode: Int = context.packageManager.getPackageInfo(appPackageName, 0).versionCode

        override val osString: String = Build.VERSION.RELEASE

        /**
         * The API level as a float, so level 33 becomes 33.0.
         */
        override val osFloat = Build.VERSION.SDK_INT.toFloat()

        @SuppressLint("HardwareIds")
        override val deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}

val clientDataRepo: ClientDataRepo by clientDataRepoLazy
