/*
 * Contract for a store that reads and writes string-to-string maps by file name.
 */
package com.valvilio.gap.ads.mission_remote.storage

import android.content.Context

interface IDataSource {
    fun read(context: Context, filename: String): HashMap<String, String>?
    fun write(context: Context, filename: String, data: HashMap<String, String>)
}
