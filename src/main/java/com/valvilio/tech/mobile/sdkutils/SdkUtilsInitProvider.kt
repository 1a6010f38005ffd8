/*
 * Ties AppInfo setup to the provider lifecycle: onCreate passes the provider's context to
 * AppInfo.init. The query, insert, update, delete and getType methods hold no data and return null
 * or zero.
 */
package com.valvilio.tech.mobile.sdkutils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Provider used only to initialize [AppInfo] at application start; it serves no data.
 */
internal class SdkUtilsInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // If context is null, init is skipped and onCreate returns false to report failure.
        context?.let(AppInfo.Companion::init) ?: return false
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Returns zero rows changed, as delete does, because the provider stores nothing.
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
