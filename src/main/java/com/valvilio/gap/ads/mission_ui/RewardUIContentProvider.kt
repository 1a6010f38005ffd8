/*
 * Content provider that exists only to run setup when the app process starts. attachInfo checks
 * the declared authority before handing off to the platform, and onCreate calls isUsingSdkPortal
 * with RakutenRewardConfig and true. Every data operation is a stub that returns null or zero, so
 * nothing is served through it.
 */
package com.valvilio.gap.ads.mission_ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_ui.api.activity.isUsingSdkPortal

internal class RewardUIContentProvider : ContentProvider() {
    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // Without provider info the authority cannot be checked, so the component refuses to
        // start.
        info ?: throw IllegalStateException(
            "RewardUIContentProvider | attachInfo() | This component cannot work with null providerInfo."
        )

        // Rejects an authority equal to the plain class name, i.e. one without the applicationId prefix
        val rewardProviderName = try {
            RewardUIContentProvider::class.java.name
        } catch (_: Exception) {
            RewardDebugLog.warn(TAG, "Access class name error")
            null
        }
        // If the class name is unavailable the check cannot be made, so that case is rejected too.
        if (rewardProviderName == null || rewardProviderName == info.authority) {
            throw IllegalStateException(
                "RewardUIContentProvider | attachInfo() | Incorrect provider authority. " +
                        "Most likely due to a missing applicationId variable in application's build.gradle."
            )
        }

        // The base attachInfo goes on to call onCreate, so this check must come first; throwing
        // here keeps onCreate from running.
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        isUsingSdkPortal(RakutenRewardConfig, true)
        return true
    }

    /**
     * Queries always get no cursor, so callers must handle null.
     */
    @ExcludeJacocoGeneratedReport
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? = null

    @ExcludeJacocoGeneratedReport
    override fun getType(uri: Uri): String? {
        return null
    }

    @ExcludeJacocoGeneratedReport
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    @ExcludeJacocoGeneratedReport
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    @ExcludeJacocoGeneratedReport
    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    internal companion object {
        private const val TAG = "RewardUI-ContentProvider"
    }
}
