/*
 * Serves reads of a SQLite table of ad-view tracking events through a content provider, and
 * rejects every insert, update and delete that comes through the ContentProvider entry points.
 * Each incoming URI is matched by the delegate's matcher against the result codes in Keys, and the
 * chosen branch opens a RunaDatabaseHelper for that one call. The public context-taking insert and
 * query methods do the real work, and the query and getType overrides only forward to them once a
 * context is attached. Inserts notify observers of the new row's URI, and plain table queries
 * register their URI on the returned cursor so later change notifications reach it.
 */
package com.valvilio.android.ads.runa.track

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import quatevan.api.AdHelper
import quatevan.api.RunaDatabaseHelper
import quatevan.api.TrackingUriMatcher
import quatevan.api.TrackingUseCase

class RunaTrackDataProvider : ContentProvider() {

    /**
     * Only its uriMatcher is read here; it turns a URI into one of the Keys result codes.
     */
    private val delegate = TrackingUriMatcher(useCase = TrackingUseCase(AdHelper()))

    override fun onCreate(): Boolean {
        return true
    }

    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        // Checked after super so the provider is attached; a provider that is exported or does not
        // grant URI permissions fails at attach time with a SecurityException.
        if (info.exported) {
            throw SecurityException("Provider must not be exported")
        }
        if (!info.grantUriPermissions) {
            throw SecurityException("Provider must grant uri permissions")
        }
    }

    override fun getType(uri: Uri): String? {
        // Returns null while no context is attached; otherwise the URI match decides the type.
        return context?.let { getType(it, uri) }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // As with getType, a missing context yields null instead of a cursor.
        return context?.let { query(it, uri, projection, selection, selectionArgs, sortOrder) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Inserts through the provider interface are rejected; in-process code calls the
        // context-taking insert below instead.
        throw UnsupportedOperationException("No external inserts")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("No external updates")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("No external delete")
    }

    fun getType(context: Context, uri: Uri): String {
        // Only the base table URI gets an empty type string; every other URI, including the normal
        // and count variants, falls to the else branch.
        return when (delegate.uriMatcher.match(uri)) {
            Keys.RESULT_CODE_ADTRACKING_TABLE -> ""
            else -> "FUKK!"
        }
    }

    fun insert(context: Context, uri: Uri, values: ContentValues?): Uri? {
        // Only the base table URI is writable; any other URI returns null without opening the
        // database.
        return when (delegate.uriMatcher.match(uri)) {
            Keys.RESULT_CODE_ADTRACKING_TABLE -> {
                val writableDatabase = RunaDatabaseHelper(context).writableDatabase
                // The row id returned by SQLiteDatabase.insert is appended to the URI, so row 7
                // gives .../adview_tracking/7, and that URI is then sent to observers.
                ContentUris.withAppendedId(uri, writableDatabase.insert(Keys.ADTRACKING_TABLE, null, values))
                    .also { insertedUri ->
                        context.contentResolver.notifyChange(insertedUri, null)
                    }
            }
            else -> null
        }
    }

    fun query(
        context: Context,
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return when (delegate.uriMatcher.match(uri)) {
            // Both the base and normal URIs run the caller's projection, selection, arguments and
            // sort directly on the table, with no grouping or having clause.
            Keys.RESULT_CODE_ADTRACKING_TABLE,
            Keys.RESULT_CODE_ADTRACKING_TABLE_NORMAL -> {
                with(SQLiteQueryBuilder()) {
                    tables = Keys.ADTRACKING_TABLE
                    // Registering the queried URI lets a change notified on that URI, or on a row
                    // URI below it, reach the cursor's observers.
                    query(
                        RunaDatabaseHelper(context).readableDatabase,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                    ).also { cursor ->
                        cursor.setNotificationUri(context.contentResolver, uri)
                    }
                }
            }

            Keys.RESULT_CODE_ADTRACKING_TABLE_COUNT_BY_START_TYPE -> {
                // START_LOADING rows, each with the number of tracked events in its session
                with(SQLiteQueryBuilder()) {
                    // The alias t2 names the outer row so the correlated subquery in the
                    // projection can compare session ids against it.
                    tables = "${Keys.ADTRACKING_TABLE} t2"
                    // The single placeholder is bound from the selectionArgs given below, which
                    // hold START_LOADING's numeric value; the caller's selection, arguments and
                    // sort are not used on this path.
                    appendWhere("t2.${Keys.ADTRACKING_COL_TRACK_TYPE} = ?")

                    // For each START_LOADING row the subquery counts all table rows sharing its
                    // session_id, so a session with one start and four other events reports count
                    // 5; rows are ordered by creation time, then adspot id.
                    query(
                        RunaDatabaseHelper(context).readableDatabase, arrayOf(
                            "( SELECT count(*) FROM adview_tracking t1 WHERE t1.session_id = t2.session_id GROUP BY t1.session_id ) count",
                            "t2.${Keys.ADTRACKING_COL_CREATED_AT}",
                            "t2.${Keys.ADTRACKING_COL_SESSION_ID}",
                            "t2.${Keys.ADTRACKING_COL_ADSPOT_ID}",
                            "t2.${Keys.ADTRACKING_COL_TRACK_TYPE}"
                        ),
                        null, arrayOf(AdEventType.START_LOADING.value.toString()),
                        null, null, "t2.${Keys.ADTRACKING_COL_CREATED_AT}, t2.${Keys.ADTRACKING_COL_ADSPOT_ID} ASC"
                    )

                }
            }
            else -> null
        }
    }

    /**
     * Shared names for the authority, table, columns, URI suffixes and the result codes the
     * matcher returns.
     */
    object Keys {
        const val AUTHORITY = "com.valvilio.android.ads.runa.dataprovider"

        const val ADTRACKING_TABLE = "adview_tracking"

        const val ADTRACKING_COL_ID = "_id"
        const val ADTRACKING_COL_TRACK_TYPE = "track_type"
        const val ADTRACKING_COL_CREATED_AT = "created_at_time_millis"
        const val ADTRACKING_COL_ADSPOT_ID = "adspot_id"
        const val ADTRACKING_COL_SESSION_ID = "session_id"

        const val QUERY_NORMAL = "_normal"
        const val QUERY_COUNT_BY_START_TYPE = "_count_by_start_type"

        val URI_ADVIEW_TRACK: Uri = Uri.parse("content://$AUTHORITY/$ADTRACKING_TABLE")

        /**
         * A null or blank key yields the base URI; otherwise the suffix is glued straight onto the
         * table name, so QUERY_NORMAL gives .../adview_tracking_normal.
         */
        fun uriFactory(queryKey: String? = null): Uri =
            if (queryKey.isNullOrBlank()) URI_ADVIEW_TRACK
            else Uri.parse("content://$AUTHORITY/$ADTRACKING_TABLE$queryKey")

        /**
         * The matcher must return these codes for the when branches above to choose a path.
         */
        const val RESULT_CODE_ADTRACKING_TABLE = 0
        const val RESULT_CODE_ADTRACKING_TABLE_NORMAL = 1
        const val RESULT_CODE_ADTRACKING_TABLE_COUNT_BY_START_TYPE = 2
    }
}
