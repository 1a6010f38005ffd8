/*
 * Startup hook that configures PushManager from manifest metadata when Android creates this
 * provider, which happens before Application.onCreate. It reads the client id and secret, uses
 * default domains when those entries are absent or empty, and reads a debug flag. It then
 * initializes PushManager and registers an activity lifecycle observer on the Application. Missing
 * credentials throw and abort provider creation. The data methods only return null or 0, so the
 * provider serves no content.
 */
package com.valvilio.tech.mobile.push

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build

internal class PushInitContentProvider: ContentProvider() {

    override fun onCreate(): Boolean {
        val context = this.context
            ?: throw IllegalStateException("No application context found. PNP credentials cannot be retrieved!")
        val pnpClientId = PushUtil.getTrimmedMetaData(context, "com.valvilio.tech.mobile.push.PnpClientId")
        val pnpClientSecret = PushUtil.getTrimmedMetaData(context, "com.valvilio.tech.mobile.push.PnpClientSecret")
        val raeDomainFromManifest = PushUtil.getTrimmedMetaData(context, "com.valvilio.tech.mobile.push.RaeDomain")
        val raeDomain =
            if (raeDomainFromManifest.isNullOrEmpty()) "https://app.example"
            else raeDomainFromManifest
        val apicDomainFromManifest = PushUtil.getTrimmedMetaData(context, "com.valvilio.tech.mobile.push.ApicDomain")
        val apicDomain =
            if (apicDomainFromManifest.isNullOrEmpty()) "https://api-gateway.example"
            else apicDomainFromManifest
        // A null or empty id or secret throws here, before PushManager is touched.
        if (pnpClientId.isNullOrEmpty() || pnpClientSecret.isNullOrEmpty()) {
            throw IllegalStateException(
                "PNP credentials are invalid. Maybe you forgot to set valid " +
                    "com.valvilio.tech.mobile.push.PnpClientId and/or " +
                    "com.valvilio.tech.mobile.push.PnpClientSecret in your manifest as metadata"
            )
        }
        // The debug flag comes from the app's own metadata; API 33 and above use the
        // ApplicationInfoFlags overload, older releases the int flag, and a missing key or a
        // NameNotFoundException leaves debug off.
        val isDebug = try {
            val applicationInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                else
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
            applicationInfo?.metaData?.getBoolean("com.valvilio.tech.mobile.push.Debug", false) ?: false
        } catch (ignored: PackageManager.NameNotFoundException) {
            false
        }
        PushManager.setDebug(isDebug)
        PushManager.initialize(
            context,
            pnpClientId!!,
            pnpClientSecret!!,
            raeDomain,
            apicDomain,
            null
        )
        // Registered on the application context cast to Application, so the observer receives
        // callbacks for every activity in the process.
        val activityLifecycleObserver = ActivityLifecycleObserver()
        (context?.applicationContext as Application)
            .registerActivityLifecycleCallbacks(activityLifecycleObserver.lifecycleObserver)
        return false
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
