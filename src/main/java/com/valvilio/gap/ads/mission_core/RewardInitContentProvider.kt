package com.valvilio.gap.ads.mission_core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.valvilio.gap.ads.mission_core.database.helpers.DatabaseHelper
import com.valvilio.gap.ads.mission_core.di.AppContainer
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.di.provider.DatabaseProvider
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.resource.RewardStringResource
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import com.valvilio.gap.ads.mission_remote.RewardRemote

/**
 * Sets the reward SDK up at app start, before RakutenReward.init: the AppContainer with its
 * providers, and the preferences of the settings and the token store. All data operations are no-ops.
 */
class RewardInitContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        context?.let { setUp(it.applicationContext ?: it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        internal fun setUp(context: Context) {
            val providers = LinkedHashMap<String, Any>()
            providers[CoroutineScopeProvider::class.java.name] = CoroutineScopeProvider()
            providers[DatabaseProvider::class.java.name] = DatabaseProvider(DatabaseHelper(context))
            providers[ModuleRegistry::class.java.name] = ModuleRegistry
            val container = AppContainer(context, providers)
            ServiceLocator.appContainer = container
            RakutenRewardSDKInternalSettings.setPreferenceHelper(container.preferenceHelper)
            TokenHelper.setPreferenceHelper(container.preferenceHelper)
            RewardRemote.init(context)
            // The SDK's string tables, read through the resource manager just set up
            RewardStringResource.init()
            // The app and device the SDK reports in its request headers.
            RewardSDKApiInfoModule.appName = context.packageName
            RewardSDKApiInfoModule.setDeviceType(context.resources.configuration.smallestScreenWidthDp >= 600)
        }
    }
}
